/*
 * Adds compareAndExchange to the JVM atomic int, long, boolean and reference holders and their
 * array forms, built only from get and compareAndSet. Each version returns the value it saw. If
 * that value equals expectedValue, the swap was made; any other value means nothing was written.
 */
package dalnoria

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicIntegerArray
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicLongArray
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.atomic.AtomicReferenceArray
import kotlin.SinceKotlin
import kotlin.concurrent.atomics.ExperimentalAtomicApi

@ExperimentalAtomicApi
@SinceKotlin("2.1")
public inline fun AtomicInteger.compareAndExchange(expectedValue: Int, newValue: Int): Int {
    var witness = get()
    // Example: with 5 stored, expected 5 and new 7 returns 5 and stores 7, while expected 3
    // returns 5 and stores nothing. A failed compareAndSet means another thread changed the value,
    // so it is read again and retried only while it still matches.
    while (expectedValue == witness) {
        if (compareAndSet(expectedValue, newValue)) return expectedValue
        witness = get()
    }
    return witness
}

@ExperimentalAtomicApi
@SinceKotlin("2.1")
public inline fun AtomicIntegerArray.compareAndExchange(index: Int, expectedValue: Int, newValue: Int): Int {
    // Only the slot at index is read or written; other slots may change meanwhile.
    var witness = get(index)
    while (expectedValue == witness) {
        if (compareAndSet(index, expectedValue, newValue)) return expectedValue
        witness = get(index)
    }
    return witness
}

@ExperimentalAtomicApi
@SinceKotlin("2.1")
public inline fun AtomicLong.compareAndExchange(expectedValue: Long, newValue: Long): Long {
    var witness = get()
    while (expectedValue == witness) {
        if (compareAndSet(expectedValue, newValue)) return expectedValue
        witness = get()
    }
    return witness
}

@ExperimentalAtomicApi
@SinceKotlin("2.1")
public inline fun AtomicLongArray.compareAndExchange(index: Int, expectedValue: Long, newValue: Long): Long {
    var witness = get(index)
    while (expectedValue == witness) {
        if (compareAndSet(index, expectedValue, newValue)) return expectedValue
        witness = get(index)
    }
    return witness
}

@ExperimentalAtomicApi
@SinceKotlin("2.1")
public inline fun <T> AtomicReference<T>.compareAndExchange(expectedValue: T, newValue: T): T {
    var witness = get()
    // This compares identity, not equals, because compareAndSet compares references. With == an
    // equal but distinct object would fail every compareAndSet and loop forever.
    while (expectedValue === witness) {
        if (compareAndSet(expectedValue, newValue)) return expectedValue
        witness = get()
    }
    return witness
}

@ExperimentalAtomicApi
@SinceKotlin("2.1")
public inline fun <T> AtomicReferenceArray<T>.compareAndExchange(index: Int, expectedValue: T, newValue: T): T {
    var witness = get(index)
    // The same identity rule applies, to the slot at index.
    while (expectedValue === witness) {
        if (compareAndSet(index, expectedValue, newValue)) return expectedValue
        witness = get(index)
    }
    return witness
}

@ExperimentalAtomicApi
@SinceKotlin("2.1")
public inline fun AtomicBoolean.compareAndExchange(expectedValue: Boolean, newValue: Boolean): Boolean {
    var witness = get()
    while (expectedValue == witness) {
        if (compareAndSet(expectedValue, newValue)) return expectedValue
        witness = get()
    }
    return witness
}
