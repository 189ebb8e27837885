/*
 * Initializes the Flutter engine's loader with the asset bundle path set to "flutter_assets",
 * returning whether the loader ended up using that path. When the loader is not yet initialized,
 * initializeFlutter first clears stale assets once per app version, then either patches an
 * existing setup or fills FlutterLoader's private fields by reflection and queues resource loading
 * on the loader's own executor. ensureInitializationComplete then runs on the main thread and
 * waits for that queued work. The reflective helpers must all match FlutterLoader's private field
 * and method names, or the call fails and initializeFlutter returns false.
 */
package elnovia.flutter

import android.content.Context
import android.hardware.display.DisplayManager
import android.os.Looper
import android.os.SystemClock
import io.flutter.FlutterInjector
import io.flutter.embedding.engine.FlutterJNI
import io.flutter.embedding.engine.loader.ApplicationInfoLoader
import io.flutter.embedding.engine.loader.FlutterApplicationInfo
import io.flutter.embedding.engine.loader.FlutterLoader
import io.flutter.util.PathUtils
import io.flutter.view.VsyncWaiter
import java.lang.reflect.Method

/**
 * Flutter 引擎初始化入口。
 *
 * 未初始化时不走 [FlutterLoader.startInitialization]，而是通过反射手动设置
 * FlutterLoader 的私有字段，把资源加载提交到其 executorService 上执行，
 * 再在主线程调用 ensureInitializationComplete。
 */
object ElnoviaFlutterLoader {

    const val TAG = "ElnoviaFlutterLoader"

    const val PREFS_NAME = "elnovia_flutter_loader"
    /**
     * Preference key that stores the version code for which clearing last ran, so clearStaleCache
     * deletes files at most once per version.
     */
    const val KEY_CLEARED_VERSION = "cleared_for_version"

    /**
     * 引擎初始化的唯一入口。决定 init 模式，并删除上次残留产物。
     *
     * 调用约束：必须在主线程调用。
     *
     * @param context 任意非空 Context；内部会转成 applicationContext
     * @return `true` 表示引擎侧资源已就绪；任一步骤出错时返回 `false`
     */
    fun initializeFlutter(context: Context): Boolean {
        // 1. 主线程快检：已就绪直接返回
        if (Looper.myLooper() != Looper.getMainLooper()) return false
        // Any exception from reflection, casts or the engine calls is caught here and reported as
        // false rather than thrown to the caller.
        return runCatching {
            val flutterLoader = FlutterInjector.instance().flutterLoader()
            // An already initialized loader is not touched again; the result only reports whether
            // its bundle path equals "flutter_assets".
            if (flutterLoader.initialized()) {
                flutterLoader.findAppBundlePath() == "flutter_assets"
            } else {
                val appContext = context.applicationContext!!

                // 2. 清理上次可能残留的污染产物
                clearStaleCache(appContext)

                // 3. 根据 settings 是否已设置决定初始化方式
                val loaderField = FlutterLoader::class.java.getDeclaredField("settings")
                loaderField.isAccessible = true

                // A non-null settings field means startInitialization or startFlutterInit already
                // ran, so only the bundle path is patched before completion.
                val initialIsNotNull = loaderField.get(flutterLoader) != null
                if (initialIsNotNull) {
                    applyAppBundlePath(flutterLoader, "flutter_assets")
                    // 已初始化（例如之前某处调过一次默认 startInitialization），只确保在主线程完成
                    flutterLoader.ensureInitializationComplete(appContext, null)
                } else {
                    // startFlutterInit must run first: it sets settings and initResultFuture,
                    // which ensureInitializationComplete reads and waits on.
                    startFlutterInit(flutterLoader, appContext)
                    flutterLoader.ensureInitializationComplete(appContext, null)
                }

                // 4. 初始化已完成，直接检查是否就绪
                val bundlePath = flutterLoader.findAppBundlePath()
                hashIsolateSnapshot(appContext, bundlePath)
                bundlePath == "flutter_assets"
            }
        }.getOrDefault(false)
    }

    /**
     * Builds the path dataDir/bundlePath/isolate_snapshot_data and, if it is a regular file,
     * hashes its bytes with MD5 into lowercase hex, two digits per byte (byte 0x0a becomes "0a").
     */
    fun hashIsolateSnapshot(
        appContext: Context,
        bundlePath: String
    ) {
        val snapshotFile =
            java.io.File(
                PathUtils.getDataDirectory(appContext),
                "$bundlePath/isolate_snapshot_data"
            )
        if (snapshotFile.isFile) {
            val md5 =
                java.security.MessageDigest
                    .getInstance("MD5")
                    .digest(snapshotFile.readBytes())
                    .joinToString("") { "%02x".format(it) }
        } else {
            snapshotFile.absolutePath
        }
    }

    /**
     * 清理上次 flutter 初始化可能残留的污染产物。
     * 只在 versionCode 变更后清一次；重复调用幂等。
     */
    fun clearStaleCache(appContext: Context) {
        val sp = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val lastClearedVersion =
            runCatching {
                // The current version code is the value compared and stored; if the lookup throws,
                // -1 is used, which matches the preference default, so with nothing stored,
                // clearing is skipped.
                appContext.packageManager.getPackageInfo(appContext.packageName, 0).longVersionCode
            }.getOrDefault(-1L)
        // Example: stored 12 and current 13 do not match, so the directories are deleted and 13 is
        // stored; the next call with 13 returns here.
        val alreadyCleared = sp.getLong(KEY_CLEARED_VERSION, -1L) == lastClearedVersion
        if (alreadyCleared) return

        val dataDir = java.io.File(PathUtils.getDataDirectory(appContext))
        for (name in listOf("flutter_assets", "flutter_assets")) {
            val dir = java.io.File(dataDir, name)
            if (dir.exists()) {
                dir.deleteRecursively()
            }
        }
        // 同目录下的 res_timestamp* marker
        dataDir
            .listFiles()
            ?.filter { it.name.startsWith("res_timestamp") }
            ?.forEach { marker ->
                marker.delete()
            }
        // The version is recorded only after deletion finishes; apply writes it asynchronously.
        sp.edit().putLong(KEY_CLEARED_VERSION, lastClearedVersion).apply()
    }

    /**
     * 绕过 startInitialization，通过反射手动完成 Flutter 初始化的准备工作
     *
     * @param loader 上游 [FlutterLoader] 实例
     * @param appContext 应用 Context
     */
    fun startFlutterInit(
        loader: FlutterLoader,
        appContext: Context
    ) {
        // 1. 设置私有字段 settings
        val settingsField = FlutterLoader::class.java.getDeclaredField("settings")
        settingsField.isAccessible = true
        // A fresh Settings makes later initializeFlutter calls take the patch-only branch.
        settingsField.set(loader, FlutterLoader.Settings())

        // 2. 记录开始时间
        val initStartField = FlutterLoader::class.java.getDeclaredField("initStartTimestampMillis")
        initStartField.isAccessible = true
        initStartField.set(loader, SystemClock.uptimeMillis())

        // 3. ApplicationInfoLoader
        val flutterApplicationInfo = ApplicationInfoLoader.load(appContext)
        // Loads the manifest-derived info and stores a copy whose bundle path is "flutter_assets".
        replaceApplicationInfo(loader, flutterApplicationInfo, "flutter_assets")

        // 4. 拿到 flutterJNI
        val flutterJNIField = FlutterLoader::class.java.getDeclaredField("flutterJNI")
        flutterJNIField.isAccessible = true
        val flutterJNI = flutterJNIField.get(loader) as FlutterJNI

        // 5. 拿到 executorService
        val executorField = FlutterLoader::class.java.getDeclaredField("executorService")
        executorField.isAccessible = true
        val executorService = executorField.get(loader) as java.util.concurrent.ExecutorService

        // 6. 初始化 VSync
        val displayManager =
            appContext.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        // VSync is set up here on the calling main thread, before the background work is queued.
        VsyncWaiter.getInstance(displayManager, flutterJNI).init()

        // 7. 获取 reflectedInitResources
        val initResourcesMethod = FlutterLoader::class.java.getDeclaredMethod(
            "initResources", Context::class.java,
        )
        initResourcesMethod.isAccessible = true

        // 8. submit future
        val future =
            executorService.submit<Any> {
                runInitResources(
                    initResourcesMethod,
                    loader,
                    appContext,
                    flutterJNI,
                    executorService,
                )
            }

        // 9. 赋值给 initResultFuture
        val initResultFutureField =
            FlutterLoader::class.java.getDeclaredField("initResultFuture")
        initResultFutureField.isAccessible = true
        // The future is stored only after submission; ensureInitializationComplete expects it to
        // be set.
        initResultFutureField.set(loader, future)
    }

    fun runInitResources(
        initResources: Method,
        loader: FlutterLoader,
        appContext: Context,
        flutterJNI: FlutterJNI,
        executorService: java.util.concurrent.ExecutorService,
    ): Any {
        // Runs FlutterLoader's own initResources on the executor thread; the returned object, if
        // any, is waited on below.
        val initResultObj = initResources.invoke(loader, appContext)

        // 加载原生库并刷新帧率
        flutterJNI.loadLibrary(appContext)
        flutterJNI.updateRefreshRate()

        // 确保 FontManager 预热
        executorService.execute {
            prefetchFontManager(flutterJNI)
        }

        // waitForCompletion is looked up on the runtime class of the result, so any returned type
        // must declare it.
        if (initResultObj != null) {
            val waitForCompletionMethod =
                initResultObj.javaClass.getDeclaredMethod("waitForCompletion")
            waitForCompletionMethod.isAccessible = true
            waitForCompletionMethod.invoke(initResultObj)
        }

        // 返回 InitResult
        val filesDir = PathUtils.getFilesDir(appContext)
        val cacheDir = PathUtils.getCacheDirectory(appContext)
        val dataDir = PathUtils.getDataDirectory(appContext)
        // The three directories are passed in the constructor's order: files, cache, data.
        return createInitResult(filesDir, cacheDir, dataDir)
    }

    fun prefetchFontManager(flutterJNI: FlutterJNI) {
        flutterJNI.prefetchDefaultFontManager()
    }

    /**
     * Creates FlutterLoader's nested InitResult through its three-String constructor.
     */
    fun createInitResult(filesDir: String, cacheDir: String, dataDir: String): Any {
        val initResultClass = Class.forName(
            "io.flutter.embedding.engine.loader.FlutterLoader\$InitResult",
        )
        val initResultConstructor = initResultClass.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java,
        )
        initResultConstructor.isAccessible = true
        return initResultConstructor.newInstance(filesDir, cacheDir, dataDir)
    }

    fun applyAppBundlePath(loader: FlutterLoader, bundlePath: String) {
        val f = FlutterLoader::class.java.getDeclaredField("flutterApplicationInfo")
        f.isAccessible = true
        val info = f.get(loader) as? FlutterApplicationInfo
            ?: throw IllegalStateException("flutterApplicationInfo is null; call setFlutterApplicationInfo first")
        replaceApplicationInfo(loader, info, bundlePath)
    }

    /**
     * Copies every field of the old FlutterApplicationInfo into a new instance and installs it on
     * the loader. automaticallyRegisterPlugins is read by reflection because it is not read
     * through a public accessor here.
     */
    fun replaceApplicationInfo(
        loader: FlutterLoader,
        old: FlutterApplicationInfo,
        bundlePath: String,
    ) {
        val f = FlutterLoader::class.java.getDeclaredField("flutterApplicationInfo")
        f.isAccessible = true
        val apField =
            FlutterApplicationInfo::class.java.getDeclaredField("automaticallyRegisterPlugins")
        apField.isAccessible = true
        val automatic = apField.getBoolean(old)
        // A new instance replaces the old one; only the bundle path differs from it.
        f.set(
            loader,
            FlutterApplicationInfo(
                old.aotSharedLibraryName,
                old.vmSnapshotData,
                old.isolateSnapshotData,
                bundlePath,
                old.domainNetworkPolicy,
                old.nativeLibraryDir,
                automatic,
            ),
        )
    }
}
