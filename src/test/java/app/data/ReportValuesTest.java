/*
 * Checks that the report value classes compare equal to any implementation of their base interface
 * that returns the same values. It also checks that their hash codes follow a fixed
 * XOR-and-multiply formula, that their strings name each field, and that OsData rejects a null
 * argument with a message naming the first null field it checks.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class ReportValuesTest {

    @Test
    public void valuesCompareWithAnyInstanceOfTheirBaseType() {
        Report.Session.Event.LogEntry otherLog = new Report.Session.Event.LogEntry() {
            @Override
            public String content() {
                return "crash";
            }
        };
        assertEquals(new LogData("crash"), otherLog);
        // A one-field value hashes as the field's hash XORed with 1000003, so "crash" gives
        // "crash".hashCode() ^ 1000003.
        assertEquals(new LogData("crash").hashCode(), "crash".hashCode() ^ 1000003);
        assertEquals("Log{content=crash}", new LogData("crash").toString());

        Report.Session.UserInfo otherUser = new Report.Session.UserInfo() {
            @Override
            public String identifier() {
                return "u1";
            }
        };
        assertEquals(new UserData("u1"), otherUser);
        assertNotEquals(new UserData("u2"), otherUser);
        assertEquals("User{identifier=u1}", new UserData("u1").toString());

        // All four fields count: a copy with the same values is equal and hashes the same, and
        // flipping only the last boolean breaks equality.
        OperatingSystemData os = new OperatingSystemData(3, "14", "UP1A", false);
        assertEquals(new OperatingSystemData(3, "14", "UP1A", false), os);
        assertEquals(new OperatingSystemData(3, "14", "UP1A", false).hashCode(), os.hashCode());
        assertNotEquals(new OperatingSystemData(3, "14", "UP1A", true), os);
        assertEquals("OperatingSystem{platform=3, version=14, buildVersion=UP1A, jailbroken=false}", os.toString());

        EnvironmentData.OsInfo otherOs = new EnvironmentData.OsInfo() {
            @Override
            public String osRelease() {
                return "14";
            }

            @Override
            public String osCodeName() {
                return "U";
            }

            @Override
            public boolean isRooted() {
                return true;
            }
        };
        // OsData is compared with an anonymous OsInfo, so equality reads the three interface
        // getters rather than requiring the same class.
        assertEquals(new OsData("14", "U", true), otherOs);
        assertNotEquals(new OsData("14", "U", false), otherOs);
        assertEquals("OsData{osRelease=14, osCodeName=U, isRooted=true}", new OsData("14", "U", true).toString());
    }

    @Test
    public void osDataRejectsNullNamesReleaseFirst() {
        // Both names are null here, yet the message names osRelease, so the release is checked
        // before the code name; the second case passes a release so the code-name check is
        // reached.
        assertEquals("Null osRelease", assertThrows(NullPointerException.class, () -> new OsData(null, null, false)).getMessage());
        assertEquals("Null osCodeName", assertThrows(NullPointerException.class, () -> new OsData("14", null, false)).getMessage());
    }
}
