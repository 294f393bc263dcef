// Stand-in for Cronet's UploadDataSink (cronet-api is not served): told when a provider's read or rewind is done.
package org.chromium.net;

public abstract class UploadDataSink {
    public abstract void onReadSucceeded(boolean finalChunk);

    public abstract void onRewindSucceeded();
}
