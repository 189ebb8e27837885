/*
 * Keeps one lazily built implementation per service interface and returns it from a static getter.
 * On its first call only, init adds a TheRouter inject interceptor that answers requests for these
 * interfaces with the very same instances, so TheRouter lookups and the getters agree. Every init
 * call, first or later, then has the VIP login facade restore the account. The getters work before
 * init too, because each instance is built on first use from either path.
 */
package analytics

import android.content.Context
import ads.loader.AdSdkInitializer
import app.ads.config.AdConfigProvider
import app.ads.spi.AdConfigService
import app.ads.spi.ContextInitializer
import app.ads.spi.CustomEventReporter
import app.ads.spi.GoodsPaymentService
import app.ads.spi.Interceptor
import app.ads.spi.MetaDataWriter
import app.ads.spi.SdkBridge
import app.ads.spi.VipLoginFacade
import appmodule.AppModuleInitializer
import com.therouter.flow.Digraph
import com.therouter.TheRouter
import servicecenter.impl.AdSdkInitializerImpl
import servicecenter.impl.ContextInitializerImpl
import servicecenter.impl.CustomEventReporterImpl
import servicecenter.impl.GoodsPaymentServiceImpl
import servicecenter.impl.MetaDataWriterImpl
import servicecenter.impl.SdkBridgeImpl
import servicecenter.impl.VipLoginFacadeImpl

/**
 * 服务中心入口：每个 app.ads.spi 服务只有一个实现，在这里创建并交出；
 * init 之后同样的实例也能通过 TheRouter.get(服务接口) 取到。
 */
object AnalyticsHelper {
    /**
     * Each lazy builds its implementation on first access and keeps it. Kotlin's default
     * synchronized lazy mode means concurrent first calls still yield a single instance.
     */
    private val sdkBridgeInstance: SdkBridge by lazy { SdkBridgeImpl() }
    private val vipLoginFacadeInstance: VipLoginFacade by lazy { VipLoginFacadeImpl() }
    private val goodsPaymentServiceInstance: GoodsPaymentService by lazy { GoodsPaymentServiceImpl() }
    private val customEventReporterInstance: CustomEventReporter by lazy { CustomEventReporterImpl() }
    private val metaDataWriterInstance: MetaDataWriter by lazy { MetaDataWriterImpl() }
    private val contextInitializerInstance: ContextInitializer by lazy { ContextInitializerImpl() }
    private val adSdkInitializerInstance: AdSdkInitializer by lazy { AdSdkInitializerImpl() }
    /**
     * The Interceptor service, which answers isLoginRequired, is backed by AppModuleInitializer.
     */
    private val interceptorInstance: Interceptor by lazy { AppModuleInitializer() }
    private val adConfigServiceInstance: AdConfigService by lazy { AdConfigProvider() }

    /**
     * Set on the first init, so later calls do not add a second interceptor.
     */
    private var registered = false

    /**
     * Never null here despite the nullable type; callers such as AdRepository null-check anyway.
     */
    @JvmStatic
    fun getSdkBridge(): SdkBridge? = sdkBridgeInstance

    @JvmStatic
    fun getVipLoginFacade(): VipLoginFacade? = vipLoginFacadeInstance

    @JvmStatic
    fun getGoodsPaymentService(): GoodsPaymentService? = goodsPaymentServiceInstance

    @JvmStatic
    fun getCustomEventReporter(): CustomEventReporter? = customEventReporterInstance

    @JvmStatic
    fun getMetaDataWriter(): MetaDataWriter? = metaDataWriterInstance

    @JvmStatic
    fun getContextInitializer(): ContextInitializer? = contextInitializerInstance

    @JvmStatic
    fun getAdSdkInitializer(): AdSdkInitializer? = adSdkInitializerInstance

    @JvmStatic
    fun getInterceptor(): Interceptor? = interceptorInstance

    @JvmStatic
    fun getAdConfigService(): AdConfigService? = adConfigServiceInstance

    /**
     * Hands the services to TheRouter (once) so getService(Interface) finds them, then restores
     * the saved account.
     */
    @JvmStatic
    fun init(context: Context) {
        if (!registered) {
            registered = true
            // The when below compares Class objects for equality, so only a request for the exact
            // interface matches. Any other class gets null.
            TheRouter.routerInject.addInterceptor(object : com.therouter.inject.Interceptor {
                @Suppress("UNCHECKED_CAST")
                override fun <T> interception(clazz: Class<T>?, vararg params: Any?): T? = when (clazz) {
                    SdkBridge::class.java -> sdkBridgeInstance
                    VipLoginFacade::class.java -> vipLoginFacadeInstance
                    GoodsPaymentService::class.java -> goodsPaymentServiceInstance
                    CustomEventReporter::class.java -> customEventReporterInstance
                    MetaDataWriter::class.java -> metaDataWriterInstance
                    ContextInitializer::class.java -> contextInitializerInstance
                    AdSdkInitializer::class.java -> adSdkInitializerInstance
                    Interceptor::class.java -> interceptorInstance
                    AdConfigService::class.java -> adConfigServiceInstance
                    else -> null
                } as T?

                override fun initFlowTask(context: Context, digraph: Digraph) {
                }
            })
        }
        // Sits outside the guard, so it runs on every init call with the given context.
        vipLoginFacadeInstance.initAccount(context)
    }
}
