package com.elvivan.cusrep

/**
 * Encryption of the request fields and responses of the encrypted endpoints (RxHttpHeaderManager.encryptInterfaces)
 * and the order sign. The key material is not part of this source tree, so each call fails instead of
 * sending plain text under the "encrypted" flag.
 */
private fun missingKey(): Nothing =
    throw UnsupportedOperationException("strA key material is not part of this build")

fun strAEncrypt(plain: String): String = missingKey()

fun strADecode(cipher: String): String = missingKey()

fun dataEncrypt(plain: String): String = missingKey()
