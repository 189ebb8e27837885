/*
 * Property delegate that stores a non-null value and throws IllegalStateException naming the
 * property when read before its first assignment.
 */
package app.delegate

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * [NotNullDelegate] 值不能为空,读取前必须先赋值
 */
class NotNullDelegate<T : Any> : ReadWriteProperty<Any?, T> {
  /**
   * Null here only means unset, since T cannot be nullable.
   */
  private var value: T? = null

  override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
    this.value = value
  }

  override fun getValue(thisRef: Any?, property: KProperty<*>): T {
    return checkNotNull(value) { "Property ${property.name} should be initialized before get." }
  }

  override fun toString() =
    "NotNullProperty(${if (value != null) "value=$value" else "value not initialized yet"})"
}
