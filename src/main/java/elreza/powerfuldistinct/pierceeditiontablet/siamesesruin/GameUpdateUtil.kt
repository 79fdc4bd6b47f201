/*
 * Downloads the game's update zips over HTTP, unpacks them and then reorganises preloaded images,
 * using static state in the companion that callers fill before starting. downloadBaseZip fetches
 * and unpacks the base zip. It then hands on to downloadResourceZip when resourceZipUrl is set;
 * otherwise it runs preloadResources when pathResolver is set and finishes with notifyCompleted. A
 * failed download posts UpdateFailedRunnable instead. mActivity and mPreloadPath are lateinit and
 * baseZipUrl is read with !!, so all three must be set first. UI changes are posted through
 * mActivity.runOnUiThread, while the downloads themselves run on the caller's thread.
 */
package elreza.powerfuldistinct.pierceeditiontablet.siamesesruin

import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import android.widget.ProgressBar
import android.widget.TextView

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

class GameUpdateUtil {

    companion object {
        /**
         * Source URLs for the two zips; a null resourceZipUrl means the update ends after the base
         * zip.
         */
        var baseZipUrl: String? = null
        var resourceZipUrl: String? = null
        var baseVersion: Int = 0
        var resourceVersion: Int = 0
        /**
         * Set to baseVersion or resourceVersion just before the matching download starts.
         */
        var currentVersion: Int = 0
        /**
         * Root folder under which preloadResources builds the per-domain cache path.
         */
        lateinit var mPreloadPath: String
        @SuppressLint("StaticFieldLeak")
        lateinit var mActivity: Activity
        @SuppressLint("StaticFieldLeak")
        var statusText: TextView? = null
        /**
         * Second lookup for moveFiles, asked only when pathResolver returns an empty string for a
         * key.
         */
        var fallbackResolver: elreza.pierceeditiontablet.pierceeditiontablet.StringLookup? = null
        @SuppressLint("StaticFieldLeak")
        var urlProvider: elreza.powerfuldistinct.pierceeditiontablet.methanoicintentioncommander.LauncherConfig? = null
        /**
         * Maps a file's path below the assets folder to its new relative path; while it is null,
         * preloadResources is skipped and moveFiles moves nothing.
         */
        var pathResolver: elreza.pierceeditiontablet.pierceeditiontablet.StringLookup? = null
        @SuppressLint("StaticFieldLeak")
        var progressBar: ProgressBar? = null

        fun notifyCompleted() {
            mActivity.runOnUiThread(UpdateFinishedRunnable())
        }

        fun downloadBaseZip(url: String) {
            // url is used as a directory prefix with a trailing slash: "/d/game/" gives
            // "/d/game/tmp.zip", and the zip is later unpacked into "/d/game/". An old temp file
            // is removed because downloadFile appends rather than overwrites.
            val tmpUrl = url + "tmp.zip"

            val outputFile = File(tmpUrl)
            if (outputFile.exists()) {
                outputFile.delete()
            }
            currentVersion = baseVersion
            if (downloadFile(baseZipUrl!!, outputFile)) {
                unzip(outputFile, outputFile.parent + '/')
                if (resourceZipUrl != null) {
                    downloadResourceZip(url)
                } else {
                    if (pathResolver != null) {
                        preloadResources()
                    }
                    notifyCompleted()
                }
            } else {
                mActivity.runOnUiThread(
                    UpdateFailedRunnable(
                        "Download Base Zip Fail,Please Check  NetWork\uff01",
                        mActivity
                    )
                )
            }
        }


        fun unzip(file: File, pathInput: String) {
            Log.v("GameUpdateUtil", "\u5f00\u59cb\u89e3\u538b\u66f4\u65b0\u7684\u8d44\u6e90")
            try {
                val fs = FileInputStream(file.absolutePath)
                val zipIs = ZipInputStream(BufferedInputStream(fs))
                // Each entry's target is checked against this canonical base, so names such as
                // "../x" that resolve outside it are skipped.
                val baseDir = File(pathInput).canonicalFile
                var ze: ZipEntry?
                while (zipIs.nextEntry.also { ze = it } != null) {
                    try {
                        val entryName = ze!!.name
                        val path = pathInput + entryName
                        val newFile = File(path)
                        if (!isInsideDir(baseDir, newFile)) {
                            Log.v("GameUpdateUtil", "unzip skip entry: $entryName")
                            continue
                        }
                        if (entryName.endsWith("/")) {
                            newFile.mkdirs()
                        } else {
                            // if not exist,create one
                            val buf = ByteArray(1024 * 4)
                            if (!File(newFile.parent).exists()) {
                                File(newFile.parent).mkdirs()
                            }
                            val fos = FileOutputStream(newFile)
                            var len: Int
                            // use closes the IO stream also when a write fails
                            BufferedOutputStream(fos, 1024 * 4).use { bos ->
                                while (zipIs.read(
                                        buf, 0, buf.size
                                    ).also { len = it } != -1
                                ) {
                                    bos.write(buf, 0, len)
                                }
                                bos.flush()
                            }
                        }
                    } catch (e: Exception) {
                        // A failing entry stops the whole extraction; files already written stay,
                        // and the zip is not deleted.
                        Log.v("GameUpdateUtil", "unzip\uff1a${e.message}")
                        zipIs.close()
                        return
                    }
                }
                zipIs.close()
            } catch (e: Exception) {
                Log.v("GameUpdateUtil", "\u66f4\u65b0\u7684\u8d44\u6e90\u89e3\u538b\u5f02\u5e38")
                return
            }
            Log.v("GameUpdateUtil", "\u66f4\u65b0\u7684\u8d44\u6e90\u89e3\u538b\u7ed3\u675f")
            // Reached only when every entry was handled; the early returns above leave the zip on
            // disk.
            file.delete()
        }

        private fun isInsideDir(base: File, target: File): Boolean {
            val basePath = base.canonicalPath
            val targetPath = target.canonicalPath
            // The separator is appended so a sibling such as "/d/gameX" does not count as inside
            // "/d/game".
            return targetPath == basePath || targetPath.startsWith(basePath + File.separator)
        }


        // moves every file below rootFile to the path the resolvers map it to
        fun moveFiles(rootFile: File, rootPath: String) {
            // listFiles returns null when rootFile is not a readable directory, which makes this
            // throw.
            val files = rootFile.listFiles()!!
            for (f in files) {
                if (f.isDirectory) {
                    moveFiles(f, rootPath)
                } else {
                    // The key is the path relative to rootPath: with rootPath
                    // "/p/resource/assets", file "/p/resource/assets/image/a.png" gives
                    // "/image/a.png". A mapped value "/img/b.png" then moves the file to
                    // "/p/resource/assets/img/b.png", creating "/p/resource/assets/img" first.
                    // Files whose key maps to an empty string or to null stay put.
                    val tmpKey = f.absolutePath.replace(rootPath, "")
                    pathResolver?.let {
                        var newPath = it.getString(tmpKey)
                        if (newPath == "") {
                            newPath = fallbackResolver?.getString(tmpKey)
                        }
                        if (newPath != "" && newPath != null) {
                            val goalPath = rootPath + newPath
                            val goalFile =
                                File(goalPath.substring(0, goalPath.lastIndexOf("/")))
                            if (!goalFile.exists()) {
                                goalFile.mkdirs()
                            }
                            f.renameTo(File(goalPath))
                        }
                    }
                }
            }
        }

        fun preloadResources() {
            var p = mPreloadPath
            // Creates the shared LauncherConfig instance on first use, checking again inside the
            // lock so that two threads do not both create one.
            if (elreza.powerfuldistinct.pierceeditiontablet.methanoicintentioncommander.LauncherConfig.instance == null) {
                synchronized(elreza.powerfuldistinct.pierceeditiontablet.methanoicintentioncommander.LauncherConfig::class) {
                    if (elreza.powerfuldistinct.pierceeditiontablet.methanoicintentioncommander.LauncherConfig.instance == null) {
                        elreza.powerfuldistinct.pierceeditiontablet.methanoicintentioncommander.LauncherConfig.instance = elreza.powerfuldistinct.pierceeditiontablet.methanoicintentioncommander.LauncherConfig()
                    }
                }
            }
            val domain = elreza.powerfuldistinct.pierceeditiontablet.methanoicintentioncommander.LauncherConfig.instance!!.gameUrl().let {
                it.substring(0, it.lastIndexOf('/') + 1)
            }
            // cache folder is named after the domain, with ':' written as #0A
            p += domain.replace(Regex("://"), "/").replace(":", "#0A")
            val pa = "${p}resource/assets"

            val f = File(pa + "/image")
            if (f.exists()) {
                moveFiles(f, pa)
            }
            val f2 = File(pa + "/image_merge")
            if (f2.exists()) {
                moveFiles(f2, pa)
            }
        }

        fun downloadFile(resourcePath: String, outputFile: File): Boolean {
            Log.v("GameUpdateUtil", "\u66f4\u65b0\u8d44\u6e90\u8def\u5f84: $resourcePath")
            var input: InputStream? = null
            var output: FileOutputStream? = null
            var connection: HttpURLConnection? = null
            var downloaded = false
            try {
                connection = URL(resourcePath).openConnection() as HttpURLConnection
                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file
                if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                    input = connection.inputStream
                    // Opened in append mode, which is why both callers delete the temp file before
                    // each download.
                    output = FileOutputStream(outputFile, true)
                    val data = ByteArray(4096)
                    var count = 0
                    var progress = 0
                    while (input.read(data).also { count = it } != -1) {
                        progress += count
                        output.write(data, 0, count)
                        // One UI update is posted per chunk of at most 4096 bytes, carrying the
                        // running byte total.
                        mActivity.runOnUiThread(DownloadProgressRunnable(progress))
                    }
                    // only a 200 reply counts as downloaded
                    downloaded = true
                }
            } catch (e: Exception) {
                // Any exception, including one mid-stream, leaves downloaded false, so a partial
                // file counts as a failure.
                Log.v("GameUpdateUtil", "downloadZip11\uff1a${e.message}")
            } finally {
                try {
                    output?.close()
                    input?.close()
                    connection?.disconnect()
                } catch (e: Exception) {
                    Log.v("GameUpdateUtil", "downloadZip22\uff1a${e.message}")
                }
            }
            Log.v("GameUpdateUtil", "\u66f4\u65b0\u7684\u8d44\u6e90\u4e0b\u8f7d\u5b8c\u6210")
            return downloaded
        }

        /**
         * Same steps as downloadBaseZip for the second zip. This is always the last zip:
         * preloadResources runs when pathResolver is set, and then the update finishes.
         */
        fun downloadResourceZip(url: String) {
            val tmpUrl = url + "tmp.zip"
            val outputFile = File(tmpUrl)
            if (outputFile.exists()) {
                outputFile.delete()
            }
            currentVersion = resourceVersion
            if (downloadFile(resourceZipUrl!!, outputFile)) {
                unzip(outputFile, outputFile.parent + '/')
                if (pathResolver != null) {
                    preloadResources()
                }
                notifyCompleted()
            } else {
                mActivity.runOnUiThread(
                    UpdateFailedRunnable(
                        "Download Resource Zip Fail,Please Check  NetWork\uff01",
                        mActivity
                    )
                )
            }
        }
    }

}
