/*
 * Unpacks a game data archive from the assets: decodeBin reads game/<name>.bin, decrypts it with
 * GameDataCipher and unzips the result under a preload directory. When direct is false, the target
 * gains a subdirectory that baseUrl builds from the launcher's game URL. A flag in the decode_bin
 * preferences then makes later non-direct calls skip the work.
 */
package elreza.powerfuldistinct.pierceeditiontablet.siamesesruin

import android.app.Activity
import android.content.Context
import android.util.Log

import androidx.core.content.edit

import elreza.powerfuldistinct.pierceeditiontablet.methanoicintentioncommander.LauncherConfig

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipInputStream

fun baseUrl(urlString: String): String {
    val baseUrl = urlString.substring(0, urlString.lastIndexOf('/') + 1)
    return baseUrl.replace(Regex("://"), "/").replace(":", "#0A")
}

fun decodeBin(mActivity: Activity, mPreloadPath: String, binFileName: String, direct: Boolean) {
    Log.v("DecodeUtil", "开始处理bin文件：$binFileName")
    val sp = mActivity.getSharedPreferences("decode_bin", Context.MODE_PRIVATE)
    val decodeBinFinish = sp.getBoolean("decodeBinFinish", false)
    Log.d("DecodeUtil", "decodeBinFinish: $decodeBinFinish")
    //bin文件是否全部处理完成过，如果完成就不处理了
    if (decodeBinFinish && !direct) {
        Log.d("DecodeUtil", "bin文件已经处理，无需再处理")
        return
    }

    // 读取bin文件
    val binFile = "game/$binFileName.bin"
    val inputStream = mActivity.resources.assets.open(binFile)
    var binBytes: ByteArray?
    try {
        binBytes = ByteArray(inputStream.available())
        inputStream.read(binBytes)
    } catch (e: IOException) {
        Log.v("ReadUtil", "readBytesWithoutLn is:${e.message}")
        binBytes = null
    } finally {
        inputStream.close()
    }
    //解密bin文件
    val bytes = GameDataCipher().decrypt(binBytes!!)

    // 非直接解压时，目标目录后追加由接口地址生成的目录名
    val toPathBefore = if (!direct) mPreloadPath + baseUrl(
        LauncherConfig.getInstance().gameUrl()
    ) else mPreloadPath

    //bin文件处理
    if (bytes != null) {
        Log.v("DecodeUtil", "开始解压bin文件")

        // 解压
        try {
            val targetPath = "$toPathBefore/"
            val zip = ZipInputStream(bytes.inputStream())
            while (true) {
                val entry = zip.nextEntry ?: break
                try {
                    val curPath = entry.name
                    val outFile = File(targetPath + curPath)
                    // An entry whose name ends in a slash is a directory: it is created and
                    // skipped with no bytes read.
                    if (curPath.endsWith("/")) {
                        outFile.mkdirs()
                        continue
                    }

                    val bufferSize = 4096
                    val buffer = ByteArray(bufferSize)

                    // 前面的文件夹代码自己加，或者通过File来判断
                    val parent = File(outFile.parent)
                    if (!parent.exists()) {
                        parent.mkdirs()
                    }

                    FileOutputStream(outFile).buffered(bufferSize).use { output ->
                        var read: Int
                        // zip.read returns -1 at the end of the current entry, not at the end of
                        // the archive, so each file receives only its own bytes.
                        while (zip.read(buffer, 0, bufferSize).also { read = it } != -1) {
                            output.write(buffer, 0, read)
                        }
                        output.flush()
                    }
                } catch (e: Exception) {
                    // 单个文件解压失败时结束处理，不记录完成状态
                    Log.v("DecodeUtil", "unzip: ${e.message}")
                    zip.close()
                    return
                }
            }
            zip.close()
        } catch (e: Exception) {
            // 解压异常时同样结束处理，不记录完成状态
            Log.v("DecodeUtil", "bin文件解压异常")
            return
        }
        //bin文件处理完成
        if (!direct) {
            sp.edit {
                //当前bin文件处理完成，绑定值为true
                putBoolean("decodeBinFinish", true)
            }
        }
        Log.v("DecodeUtil", "bin文件解压完成")
    }
}
