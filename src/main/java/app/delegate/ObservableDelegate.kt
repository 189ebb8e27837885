/*
 * Property delegate that lets subclasses veto or react to writes: setValue asks beforeChange first
 * and, only when it returns true, stores the new value and then calls afterChange with the old and
 * new values.
 */
package app.delegate

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * [ObservableDelegate] 此委托类在属性值发生改变前后执行回调
 */
abstract class ObservableDelegate<V>(initialValue: V) : ReadWriteProperty<Any?, V> {
  private var value: V = initialValue

  override fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
    val oldValue = this.value
    // A false result keeps the old value and skips afterChange; equal values still pass through
    // both hooks.
    if (!beforeChange(property, oldValue, value)) {
      return
    }
    this.value = value
    afterChange(property, oldValue, value)
  }

  override fun getValue(thisRef: Any?, property: KProperty<*>): V {
    return value
  }

  /**
   * 在[value]值发生改变前执行的回调,返回false时不改变值
   */
  protected open fun beforeChange(property: KProperty<*>, oldValue: V, newValue: V): Boolean {
    return true
  }

  /**
   * 在[value]值发生改变后执行的回调
   */
  protected open fun afterChange(property: KProperty<*>, oldValue: V, newValue: V) {
  }

  override fun toString() = "ObservableProperty(value=$value)"
}
