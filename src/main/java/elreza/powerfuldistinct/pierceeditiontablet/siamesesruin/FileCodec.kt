/*
 * Turns encrypted data files into text. Each public method reads or takes raw bytes and decrypts
 * them with the shared GameDataCipher. It then either gunzips the result into a UTF-8 string or
 * Base64-encodes it. The companion holds one lazily created instance, and every construction
 * assigns a new cipher to the shared field. Errors inside the try blocks are logged and become an
 * empty string or null.
 */
package elreza.powerfuldistinct.pierceeditiontablet.siamesesruin

import android.util.Base64
import android.util.Log


import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.zip.GZIPInputStream

class FileCodec {
    companion object {
        /**
         * Assigned only in init, so reading it before any FileCodec exists throws
         * UninitializedPropertyAccessException.
         */
        lateinit var cipher: GameDataCipher
        private var _instance: FileCodec? = null
        val instance: FileCodec?
            get() {
                if (_instance == null) {
                    _instance = FileCodec()
                }
                return _instance
            }
    }

    val tag = FileCodec::class.java.simpleName

    init {
        cipher = GameDataCipher()
    }


    /**
     * 解压json
     * @param file DiskFile
     * @return String
     */
    fun unzipJsonFile(file: File): String {
        // A failed read returns null here, and the !! then throws outside the try, so this method
        // throws instead of returning an empty string.
        val fileByte = readBytesWithoutLn(file) //读
        val decrypted = cipher.decrypt(fileByte!!)
        var resultByte = ByteArray(0)
        try {
            val out = ByteArrayInputStream(decrypted)
            val zin = GZIPInputStream(out)
            val buffer = ByteArray(1024)
            var offset: Int
            val streamOut = ByteArrayOutputStream()
            // Each pass reads up to 1024 bytes; offset holds the count read, and -1 marks the end
            // of the stream.
            while (zin.read(buffer, 0, buffer.size).also { offset = it } != -1) {
                streamOut.write(buffer, 0, offset)
            }
            resultByte = streamOut.toByteArray()
            streamOut.flush()
            streamOut.close()
            zin.close()
            out.close()
        } catch (e: Exception) {
            Log.e(tag, "unzipJsonContent: " + e.message)
            // Any decrypted input that is not valid gzip ends here and yields an empty string.
            resultByte = ByteArray(0)
        }

        return String(resultByte, Charsets.UTF_8)
    }

    /**
     * 读取到byte数组，并转为base64编码
     * @param file DiskFile
     * @return String
     */
    fun readFileToBase64(file: File): String? {
        try {
            val fileByte = readBytesWithoutLn(file) //读
            // Here the !! is inside the try, so a failed read is logged and gives null.
            val decrypted = cipher.decrypt(fileByte!!)
            return Base64.encodeToString(decrypted, Base64.DEFAULT)
        } catch (e: Exception) {
            Log.e(tag, "readFileToString: " + e.message)
        }
        return null
    }

    /**
     * byte数组 解码 base64 并变成string
     * @param byteArray ByteArray
     * @return String
     */
    fun readByteArrayToString(byteArray: ByteArray): String? {
        try {
            val decrypted = cipher.decrypt(byteArray)
            // Encoding to Base64 and then decoding it back leaves the decrypted bytes unchanged.
            // The net result is the plaintext read as UTF-8, for example bytes 0x68 0x69 give
            // "hi".
            val encoded = Base64.encodeToString(decrypted, Base64.DEFAULT).toByteArray(Charsets.UTF_8)
            return String(Base64.decode(encoded, Base64.DEFAULT), StandardCharsets.UTF_8)
        } catch (e: Exception) {
            Log.e(tag, "readByteArrayToString: " + e.message)
        }
        return null
    }

    /**
     * The outer handler covers opening the file and the inner one covers the read; both return
     * null. The stream is closed in finally even when the read fails.
     */
    private fun readBytesWithoutLn(file: File): ByteArray? {
        return try {
            val fis = FileInputStream(file)
            // The array is sized from available(), and a single read call fills it.
            val len = fis.available()
            try {
                val bytes = ByteArray(len)
                fis.read(bytes)
                bytes
            } catch (e: IOException) {
                Log.v("ReadUtil", "readBytesWithoutLn f len:" + e.message)
                null
            } finally {
                fis.close()
            }
        } catch (e: IOException) {
            Log.v("ReadUtil", "readBytesWithoutLn f :" + e.message)
            null
        }
    }
}
