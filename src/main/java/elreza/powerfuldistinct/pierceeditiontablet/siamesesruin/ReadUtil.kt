/*
 * Reads local files, bundled assets and HTTP resources into bytes, text or fastjson objects, and
 * maps a game URL to a local cache path. The file and stream readers feed into readBytesOf and
 * readAllText, which decode UTF-8 line by line and drop the line breaks. readVersion and
 * readJsonFiles build on those readers, combining the cache folder from hostPrefix with fallbacks
 * to the app's assets. The HTTP helpers each open an HttpURLConnection with "Connection: close"
 * and accept only status 200. They report failure through return values such as "", "404", null or
 * negative codes instead of throwing. fetchStringWithRetry calls fetchResponse repeatedly with
 * growing timeouts.
 */
package elreza.powerfuldistinct.pierceeditiontablet.siamesesruin

import android.app.Activity
import android.util.Log

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.StandardCharsets

import javax.net.ssl.SSLHandshakeException

private const val TAG = "ReadUtil"

/**
 * Sizes the array from available(), which for a file stream is the bytes left in the file, then
 * fills it with readBytesOf; `use` closes the stream on every path.
 */
fun readFileBytes(file: File?): ByteArray? {
    return try {
        FileInputStream(file).use { fis ->
            val length = fis.available()
            readBytesOf(fis, length)
        }
    } catch (e: IOException) {
        logV(TAG,"readBytesWithoutLn f :" + e.message)
        null
    }
}

/**
 * A missing file throws FileNotFoundException, which is an IOException, so it returns null;
 * readAllText closes the stream itself.
 */
fun readFileText(file: File?): String? {
    return try {
        val fis = FileInputStream(file)
        readAllText(fis)
    } catch (e: IOException) {
        logV(TAG,"readTxtWithoutLn f :" + e.message)
        null
    }
}

fun readTextFile(path: String?): String? {
    return try {
        val file = File(path)
        // A missing path returns null at once, without logging.
        if (!file.exists()) {
            null
        } else readAllText(FileInputStream(path))
    } catch (e: IOException) {
        logV(TAG,"readTxtWithoutLn p :" + e.message)
        null
    }
}

/**
 * Sizes the array to available() and fills it with one read call; an empty stream gives an empty
 * array.
 */
fun readAvailableBytes(inputStream: InputStream): ByteArray? {
    return try {
        val l = inputStream.available()
        val bs = ByteArray(l)
        inputStream.read(bs)
        bs
    } catch (e: IOException) {
        logV(TAG,"readBytesWithoutLn is:" + e.message)
        null
    }
}

fun readBytesOf(fis: InputStream, length: Int): ByteArray? {
    try {
        val bs = ByteArray(length)
        // a single read may return fewer bytes than requested
        var offset = 0
        // If the stream ends early the full-length array is still returned; e.g. length 10 with 6
        // bytes left gives 6 data bytes followed by 4 zero bytes.
        while (offset < length) {
            val count = fis.read(bs, offset, length - offset)
            if (count < 0) break
            offset += count
        }
        return bs
    } catch (e: IOException) {
        Log.v(TAG, "readBytesWithoutLn f len:" + e.message)
    }
    return null
}

/**
 * Lines are joined with no separator, so "a\nb\n" becomes "ab"; returns null only on an
 * IOException.
 */
fun readAllText(fis: InputStream): String? {
    val buffer = StringBuffer()
    try {
        val reader = BufferedReader(
            InputStreamReader(fis, StandardCharsets.UTF_8)
        )
        var str: String?
        while (reader.readLine().also { str = it } != null) {
            buffer.append(str)
        }
        fis.close()
        reader.close()
        return buffer.toString()
    } catch (e: IOException) {
        logV(TAG,"readTxtWithoutLn f :" + e.message)
        // Close errors are swallowed so that the method still returns null.
        runCatching { fis.close() }
    }
    return null
}

fun readVersionConfig(activity: Activity, fileName: String): com.alibaba.fastjson.JSONObject {
    // This empty object is returned unchanged when the asset is missing or unreadable, or when
    // parsing throws.
    var config = com.alibaba.fastjson.JSONObject()
    try {
        var bytes: ByteArray? = null
        if (fileName == "vc_obb") {
            // "vc_obb" is read only after ObbUtil reports it is done; `!!` throws when instance or
            // isDone is null, and the catch below leaves the empty config.
            val obb = ObbUtil.instance?.isDone!!
            if (obb) {
                val inputStream = activity.assets.open("game/$fileName")
                bytes = readAvailableBytes(inputStream)
                inputStream.close()
            } else {
                Log.e(TAG, "没有Obb文件")
            }
        } else {
            val inputStream = activity.assets.open("game/$fileName")
            bytes = readAvailableBytes(inputStream)
            inputStream.close()
        }
        if (bytes != null) {
            val codec = FileCodec.instance
            // FileCodec turns the raw asset bytes into a string before parsing.
            config = com.alibaba.fastjson.JSON.parseObject(codec?.readByteArrayToString(bytes))
        } else {
            Log.e(TAG, "读取本地版本配置文件错误")
        }
    } catch (e: Exception) {
        Log.e(TAG, "getVersionConfigToJsonObject:" + e.message)
    }
    return config
}

/**
 * Builds "base.resource", taking each part from the cache folder first and then from the bundled
 * asset; e.g. a cached base.version of "3" and an asset resource.version of "12" give "3.12", and
 * if both sources are missing the part stays "0".
 */
fun readVersion(activity: Activity, preloadPath: String, gameUrl: String): String {
    val path = preloadPath + hostPrefix(gameUrl)
    var baseVer: String? = null
    try {
         // readTextFile returns null for a missing file, so `!!` throws and the catch sets "0".
         baseVer = readTextFile("$path/base.version")!!
    } catch (e: Exception) {
        logV(
            TAG,
            "no res base version file!"
        )
        baseVer = "0"
    }
    // A cached file whose text is exactly "0" also falls through to the asset copy.
    if (baseVer == "0") {
        try {
            val `is` = activity.assets.open("game/base.version")
            baseVer = readAllText(`is`)!!
        } catch (e: Exception) {
            logV(
                TAG,
                "no base version file!"
            )
        }
    }
    var resVer: String? = null
    try {
        resVer = readTextFile("$path/resource.version")!!
    } catch (e: Exception) {
        logV(TAG, "no res version file!")
        resVer = "0"
    }
    if (resVer == "0") {
        try {
            val `is` = activity.assets.open("game/resource.version")
            resVer = readAllText(`is`)!!
        } catch (e: Exception) {
            logV(
                TAG,
                "no res version file!"
            )
        }
    }
    val format = "%s.%s"
    val args = arrayOf<Any?>(baseVer, resVer)
    return java.lang.String.format(format, *args)
}

fun readJsonFiles(preloadPath: String, gameUrl: String): com.alibaba.fastjson.JSONObject {
    val allJson: com.alibaba.fastjson.JSONObject =
        com.alibaba.fastjson.JSONObject()
    try {
        // Both folders are scanned in this order, so a language file with the same name as a json
        // file replaces that entry.
        val dirNames = arrayOf("/resource/json", "/resource/language")
        // Only the "/resource/json" folder goes through FileCodec.unzipJsonFile. Language files are read as
        // plain text.
        val bases = booleanArrayOf(true, false)
        for (i in 0 until 2) {
            val jsonDirPath = preloadPath + hostPrefix(gameUrl) + dirNames[i]
            val dir = File(jsonDirPath)
            if (dir.isDirectory) {
                val files = dir.listFiles()
                // An exception here or in any read below ends the whole scan, but entries already
                // added are kept.
                for (file in files!!) {
                    if (file.name.endsWith(".json")) {
                        var content: String? = null
                        if (bases[i]) {
                            val codec = FileCodec.instance
                            content = codec?.unzipJsonFile(file)!!
                        } else content = readFileText(file)!!
                        // Every dot in the name becomes an underscore, e.g. "ui.en.json" is stored
                        // under "ui_en_json".
                        allJson[file.name.replace(".", "_")] = content
                    }
                }
            }
        }
    } catch (e: Exception) {
        logV(TAG, "readJsonToBase64 :" + e.message)
    }
    return allJson
}

fun fetchText(url: String?, timeout: Int): String? {
    // Non-200 replies return this empty string, and exceptions also return "", so a null result
    // can't reach callers.
    var res: String? = ""
    try {
        // All spaces are removed from the URL before it is parsed; the timeout is in milliseconds.
        val mU = URL( url!!.replace(" ", "") )
        val con = mU.openConnection() as HttpURLConnection
        con.requestMethod = "GET"
        con.connectTimeout = timeout
        con.readTimeout = timeout //给定的超时值
        con.setRequestProperty("Connection", "close")
        con.connect()
        logV(TAG,"get请求返回码：" + con.responseCode)
        if (con.responseCode == 200) {
            val `is` = con.inputStream
            // When readAllText returns null, `!!` throws and the catch returns "".
            res = readAllText(`is`)!!
            con.disconnect()
        } else {
            logV(TAG,
                "url=" + url + ",response code:" + con.responseCode
            )
        }
    } catch (e: Exception) {
        logV(TAG, "$url:" + e.message)
        return ""
    }
    return res
}

/**
 * Returns 1 for HTTP 200, 0 for any other response code,
 * -2 on an SSL handshake failure and -3 on any other error.
 */
fun checkUrl(urlString: String): Int {
    try {
        val mU = URL(urlString)
        val con = mU.openConnection() as HttpURLConnection
        // Uses fixed 3000 ms connect and read timeouts and leaves the request method at its
        // default.
        con.connectTimeout = 3000
        con.readTimeout = 3000 //给定的超时值
        con.setRequestProperty("Connection", "close")
        con.connect()
        val res: Int
        if (con.responseCode == 200) {
            res = 1
            con.disconnect()
        } else {
            logV(
                TAG,
                "url=" + urlString + ",response code:" + con.responseCode
            )
            res = 0
        }
        return res
    } catch (e: SSLHandshakeException) {
        Log.e(
            TAG,
            "$urlString:" + e.message
        )
        return -2
    } catch (e: Exception) {
        Log.e(
            TAG,
            "$urlString:" + e.message
        )
        return -3
    }
}

/**
 * 有网络就读url的content, 把content返回
 */
fun fetchResponse(url: String?, timeout: Int): String? {
    var res: String? = ""
    try {
        val mU = URL(url)
        val con = mU.openConnection() as HttpURLConnection
        con.connectTimeout = timeout
        con.readTimeout = timeout //给定的超时值
        con.setRequestProperty("Connection", "close")
        con.connect()
        if (con.responseCode == 200) {
            val `is` = con.inputStream
            // Unlike fetchText, this passes a null from readAllText straight through to the
            // caller.
            res = readAllText(`is`)
            con.disconnect()
        } else {
            Log.e(
                TAG,
                "url=" + url + ",response code:" + con.responseCode
            )
            // Only 404 is turned into the text "404"; any other status leaves "".
            if (con.responseCode == 404) res = con.responseCode.toString()
        }
    } catch (e: Exception) {
        logV(
            TAG,
            "$url:" + e.message
        )
        return ""
    }
    return res
}

/**
 * The timeout grows by the attempt number each time: 5 s, then 10, 30, 120. A "404" or empty reply
 * counts as a used attempt. Once all attempts are used it returns "404" if the server said so, else
 * null; null at once when retry is 0 or less.
 */
fun fetchStringWithRetry(urlString: String, retry: Int): String? {
    var i = 0
    var timeout = 5
    var notFound = false
    while (i < retry) {
        // The pre-increment numbers each attempt from 1 before the multiply, so the timeout is the
        // running product 5, 5·2, 10·3, 30·4.
        timeout *= ++i
        try {
            val result = fetchResponse(urlString, timeout * 1000)
            if (result == null || result.length == 0) continue
            else if (result == "404") {
                notFound = true
                continue
            } else return result
        } catch (e: Exception) {
            Log.v(
                TAG,
                "$urlString:" + e.message
            )
            // An exception whose message is exactly "404" ends the retries at once.
            if (e.message == "404") return "404"
        }
    }
    // A file that the server answered 404 for is reported as "404", which callers read as missing
    return if (notFound) "404" else null
}

/**
 * 连接超时：socket open
 * 读取超时：connection normal，数据读取timeout
 */
fun fetchBytes(url: String?, timeout: Int): ByteArray? {
    // Returns null on a non-200 status or any exception; a 200 reply is read to the end of the
    // stream.
    val res: ByteArray? = null
    try {
        val mU = URL(url)
        val con = mU.openConnection() as HttpURLConnection
        con.connectTimeout = timeout
        con.readTimeout = timeout //给定的超时值
        con.setRequestProperty("Connection", "close")
        con.connect()
        if (con.responseCode == 200) {
            val `is` = con.inputStream
            val res2 = `is`.readBytes()
            con.disconnect()
            return res2
        } else {
            logV(
                TAG,
                "url=" + url + ",response code:" + con.responseCode
            )
        }
    } catch (e: Exception) {
        logV(TAG, "$url:" + e.message)
    }
    return res
}

// Turns the url's directory part into a local path segment ("://" -> "/", ':' -> "#0A")
fun hostPrefix(urlString: String): String {
    var r = urlString.substring(0, urlString.lastIndexOf('/') + 1)
    // "://" is replaced first, so the scheme's colon becomes '/' and only the remaining colons,
    // such as a port separator, become "#0A".
    r =  r.replace(Regex("://"), "/").replace(":", "#0A")
    return r
}

fun logV(tag: String, msg: String) {
    Log.v(tag, msg)
}
