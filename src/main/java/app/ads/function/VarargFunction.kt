/*
 * Declares a function type whose calls take any number of untyped arguments.
 */
package app.ads.function

import kotlin.jvm.internal.FunctionBase

@SinceKotlin("1.3")
interface VarargFunction<R> : Function<R>, FunctionBase<R> {
    abstract fun invokeVararg(vararg args: Any?): R

    override val arity: Int
}
