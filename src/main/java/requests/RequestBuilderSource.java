package requests;

import builders.RequestBuilder;

/** Makes a request builder holding a handle. */
public interface RequestBuilderSource {
    RequestBuilder createRequestBuilder(RequestHandle handle);
}
