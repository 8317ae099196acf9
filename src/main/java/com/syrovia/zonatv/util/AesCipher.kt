package com.syrovia.zonatv.util

import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES/CBC/PKCS5Padding with the native key's bytes as the AES key. The text form is Base64 of the
 * 16-byte random IV followed by the cipher text; the backend encrypts its replies the same way.
 */
class AesCipher {

    fun encrypt(key: String, text: String): String {
        val iv = ByteArray(IV_SIZE).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(), "AES"), IvParameterSpec(iv))
        return Base64.encodeToString(iv + cipher.doFinal(text.toByteArray()), Base64.NO_WRAP)
    }

    /**
     * Null when text is null or is not something this key encrypted.
     */
    fun decrypt(key: String, text: String?): String? {
        if (text == null) return null
        return try {
            val data = Base64.decode(text, Base64.DEFAULT)
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(
                Cipher.DECRYPT_MODE, SecretKeySpec(key.toByteArray(), "AES"),
                IvParameterSpec(data, 0, IV_SIZE)
            )
            String(cipher.doFinal(data, IV_SIZE, data.size - IV_SIZE))
        } catch (e: Exception) {
            null
        }
    }

    private companion object {
        const val TRANSFORMATION = "AES/CBC/PKCS5Padding"
        const val IV_SIZE = 16
    }
}
