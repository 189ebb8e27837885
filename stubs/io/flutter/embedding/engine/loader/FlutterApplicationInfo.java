// Stand-in for the Flutter embedding's FlutterApplicationInfo (Flutter is not served): plain values.
package io.flutter.embedding.engine.loader;

/**
 * Holds the loader's values exactly as passed in.
 */
public final class FlutterApplicationInfo {
    public final String aotSharedLibraryName, vmSnapshotData, isolateSnapshotData, flutterAssetsDir, domainNetworkPolicy, nativeLibraryDir;
    final boolean automaticallyRegisterPlugins;

    public FlutterApplicationInfo(String aotSharedLibraryName, String vmSnapshotData, String isolateSnapshotData,
            String flutterAssetsDir, String domainNetworkPolicy, String nativeLibraryDir, boolean automaticallyRegisterPlugins) {
        this.aotSharedLibraryName = aotSharedLibraryName;
        this.vmSnapshotData = vmSnapshotData;
        this.isolateSnapshotData = isolateSnapshotData;
        this.flutterAssetsDir = flutterAssetsDir;
        this.domainNetworkPolicy = domainNetworkPolicy;
        this.nativeLibraryDir = nativeLibraryDir;
        this.automaticallyRegisterPlugins = automaticallyRegisterPlugins;
    }
}
