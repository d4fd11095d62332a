/*
 * An immutable record of an app's display name, icon resource id and package name. Two records are
 * equal when all three fields match.
 */
package app.moreapps;

import kotlin.jvm.internal.Intrinsics;

public final class MoreAppItem {
   public final String appName;
   public final int appIcon;
   public final String packageName;

   public MoreAppItem(String appName, int appIcon, String packageName) {
      this.appName = appName;
      this.appIcon = appIcon;
      this.packageName = packageName;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MoreAppItem)) {
         return false;
      } else {
         MoreAppItem item = (MoreAppItem) other;
         // Intrinsics.areEqual compares with equals and treats two nulls as equal.
         if (!Intrinsics.areEqual(this.appName, item.appName)) {
            return false;
         } else if (this.appIcon != item.appIcon) {
            return false;
         } else {
            return Intrinsics.areEqual(this.packageName, item.packageName);
         }
      }
   }

   @Override
   public int hashCode() {
      // Unlike equals, this calls hashCode directly, so appName and packageName must be non-null
      // here.
      int nameHash = this.appName.hashCode();
      int icon = this.appIcon;
      // Computed as (nameHash * 31 + icon) * 31 + packageHash. For example, hashes 2 and 7 with
      // icon 5 give (62 + 5) * 31 + 7 = 2084.
      return this.packageName.hashCode() + (nameHash * 31 + icon) * 31;
   }

   @Override
   public String toString() {
      // Produces text such as LockMoreAppsModel(appName=A, appIcon=5, appPackageName=p).
      StringBuilder builder = new StringBuilder("LockMoreAppsModel(appName=");
      builder.append(this.appName);
      builder.append(", appIcon=");
      builder.append(this.appIcon);
      builder.append(", appPackageName=");
      builder.append(this.packageName);
      builder.append(')');
      return builder.toString();
   }
}
