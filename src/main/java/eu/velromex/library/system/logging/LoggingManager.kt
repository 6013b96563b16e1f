package eu.velromex.library.system.logging

import android.util.Log

import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.system.cloudstorage.CloudStorageService

import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import timber.log.Timber

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors

/**
 * File logging. After init, every Timber log (and so every Logger call) is appended to a log file
 * in the app's files folder (logs/<FileType>.log). A file that reaches MAX_LOG_FILE_SIZE is moved to
 * logs/cached/ and a new one begun; cached files wait there until they are uploaded, through
 * SystemServicesUseCase.uploadLogFile, and are deleted once uploaded.
 *
 * What happens is told through two status flows, read merged by mergeAllStatusFlows: internal
 * statuses (a file cached, no way to upload) and upload statuses (an interval upload due, a file
 * uploaded or not). The statuses are only emitted to collectors present at the time.
 *
 * File work runs on one background thread, in the order it was asked for.
 */
object LoggingManager {

    sealed class GenericLoggerStatus {
        data class Internal(val internalStatus: InternalStatus) : GenericLoggerStatus()
        data class Upload(val uploadStatus: UploadStatus) : GenericLoggerStatus()
        data object Unknown : GenericLoggerStatus()
    }

    sealed class InternalStatus {
        /**
         * The log file reached its size limit: it was moved to the cache folder as cachedFile and
         * a new log file was begun.
         */
        data class LogFileDeletedAndCached(val cachedFile: File) : InternalStatus()

        /**
         * An upload was asked for while the library has no SystemServicesUseCase to upload
         * through; the files are kept.
         */
        data object NoRemotePrinter : InternalStatus()
    }

    sealed class UploadStatus {
        sealed class Interval : UploadStatus() {
            /**
             * The upload interval has elapsed: tryIntervalUpload is due.
             */
            data object PendingUpload : Interval()
        }

        data class Uploaded(val file: File) : UploadStatus()

        data class Failed(val file: File, val error: Throwable) : UploadStatus()
    }

    private const val LOG_FOLDER = "logs"
    private const val CACHED_FOLDER = "cached"
    private const val LOG_FILE_EXTENSION = ".log"
    private const val MAX_LOG_FILE_SIZE = 1024L * 1024L
    private const val UPLOAD_INTERVAL_MILLIS = 30L * 60L * 1000L
    private const val TAG = "LoggingManager"

    private val internalStatusFlow = MutableSharedFlow<InternalStatus>(extraBufferCapacity = 64)
    private val uploadStatusFlow = MutableSharedFlow<UploadStatus>(extraBufferCapacity = 64)

    private val fileExecutor = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "velromex-file-logging").apply { isDaemon = true }
    }

    // Used on fileExecutor's thread only.
    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)

    private val lock = Any()

    // Absolute paths of the files whose upload is running, so that a file is not sent twice at once.
    private val uploadsInProgress = Collections.synchronizedSet(mutableSetOf<String>())

    @Volatile
    private var fileType: CloudStorageService.FileType? = null

    @Volatile
    private var scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    private var fileTree: Timber.Tree? = null
    private var intervalJob: Job? = null

    @Volatile
    private var periodicUpload = false

    // A oneTimeUpload asked for before init: its includeCurrentLog, run by init.
    private var pendingOneTimeUpload: Boolean? = null

    /**
     * Starts writing the logs to the file of fileType. scope runs the upload interval started
     * afterwards. Calling it again only replaces fileType and scope.
     */
    fun init(fileType: CloudStorageService.FileType, scope: CoroutineScope) {
        val pendingUpload: Boolean?
        synchronized(lock) {
            this.fileType = fileType
            this.scope = scope
            if (fileTree == null) {
                fileTree = FileLoggingTree().also { Timber.plant(it) }
            }
            pendingUpload = pendingOneTimeUpload
            pendingOneTimeUpload = null
        }
        pendingUpload?.let { oneTimeUpload(it) }
    }

    /**
     * The internal and the upload statuses, as one flow that never ends.
     */
    fun mergeAllStatusFlows(): Flow<GenericLoggerStatus> = merge(
        internalStatusFlow.map { GenericLoggerStatus.Internal(it) },
        uploadStatusFlow.map { GenericLoggerStatus.Upload(it) }
    )

    /**
     * Emits UploadStatus.Interval.PendingUpload each time the upload interval elapses, until
     * stopIntervalUploading. Does nothing while it already runs.
     */
    fun startIntervalUploading() {
        synchronized(lock) {
            if (intervalJob?.isActive == true) return
            periodicUpload = true
            intervalJob = scope.launch {
                while (isActive) {
                    delay(UPLOAD_INTERVAL_MILLIS)
                    uploadStatusFlow.emit(UploadStatus.Interval.PendingUpload)
                }
            }
        }
    }

    /**
     * Stops the upload interval; with uploadRemaining, the current log file and the cached ones are
     * uploaded once more.
     */
    fun stopIntervalUploading(uploadRemaining: Boolean) {
        synchronized(lock) {
            intervalJob?.cancel()
            intervalJob = null
            periodicUpload = false
        }
        if (uploadRemaining) {
            tryIntervalUpload()
        }
    }

    /**
     * Whether the upload interval runs.
     */
    fun getPeriodicUpload(): Boolean = periodicUpload

    /**
     * Closes the current log file (moved to the cache folder, a new one begun) and uploads every
     * cached file.
     */
    fun tryIntervalUpload() {
        fileExecutor.execute {
            fileType?.let { cacheCurrentLogFile(it) }
            uploadCachedLogFiles()
        }
    }

    /**
     * Uploads every cached log file.
     */
    fun tryUploadCachedLogs() {
        fileExecutor.execute { uploadCachedLogFiles() }
    }

    /**
     * Uploads the cached log files (those left from earlier runs included) and, with
     * includeCurrentLog, the current one too. Asked for before init, it runs at init.
     */
    fun oneTimeUpload(includeCurrentLog: Boolean) {
        synchronized(lock) {
            if (fileType == null) {
                pendingOneTimeUpload = (pendingOneTimeUpload ?: false) || includeCurrentLog
                return
            }
        }
        fileExecutor.execute {
            if (includeCurrentLog) {
                fileType?.let { cacheCurrentLogFile(it) }
            }
            uploadCachedLogFiles()
        }
    }

    /**
     * A line that tells the status, for the log.
     */
    fun UploadStatus.convertToMessage(): String = when (this) {
        is UploadStatus.Interval.PendingUpload -> "Log upload interval elapsed, upload pending"
        is UploadStatus.Uploaded -> "Log file ${file.name} uploaded"
        is UploadStatus.Failed -> "Log file ${file.name} not uploaded: ${error.message ?: error.javaClass.simpleName}"
    }

    private fun logFolder(): File = File(VelroMexLibrary.context.filesDir, LOG_FOLDER)

    private fun cachedFolder(): File = File(logFolder(), CACHED_FOLDER)

    private fun currentLogFile(type: CloudStorageService.FileType): File =
        File(logFolder(), type.name + LOG_FILE_EXTENSION)

    // On fileExecutor.
    private fun appendLine(timeMillis: Long, priority: Int, tag: String?, message: String) {
        val type = fileType ?: return
        val file = currentLogFile(type)
        try {
            file.parentFile?.mkdirs()
            file.appendText(
                "${timeFormat.format(Date(timeMillis))} ${priorityLetter(priority)}/${tag ?: "-"}: $message\n"
            )
            if (file.length() >= MAX_LOG_FILE_SIZE) {
                cacheCurrentLogFile(type)?.let {
                    internalStatusFlow.tryEmit(InternalStatus.LogFileDeletedAndCached(it))
                }
            }
        } catch (e: IOException) {
            // Not through Timber: that would come back here.
            Log.e(TAG, "Cannot write the log file ${file.path}", e)
        }
    }

    /**
     * Moves a non-empty current log file to the cache folder; gives the moved file, null when there
     * was nothing to move. On fileExecutor.
     */
    private fun cacheCurrentLogFile(type: CloudStorageService.FileType): File? {
        val file = currentLogFile(type)
        if (!file.exists() || file.length() == 0L) return null
        val folder = cachedFolder().apply { mkdirs() }
        val cached = File(folder, "${type.name}_${System.currentTimeMillis()}$LOG_FILE_EXTENSION")
        return if (file.renameTo(cached)) cached else null
    }

    // On fileExecutor.
    private fun uploadCachedLogFiles() {
        val type = fileType ?: return
        val files = cachedFolder().listFiles()?.filter { it.isFile }.orEmpty()
        if (files.isEmpty()) return
        val systemServices = runCatching { VelroMexLibrary.systemServicesInteractor }.getOrNull()
        if (systemServices == null) {
            internalStatusFlow.tryEmit(InternalStatus.NoRemotePrinter)
            return
        }
        files.forEach { file ->
            if (!uploadsInProgress.add(file.absolutePath)) return@forEach
            systemServices.uploadLogFile(file, type)
                .subscribeOn(Schedulers.io())
                .doFinally { uploadsInProgress.remove(file.absolutePath) }
                .subscribe({
                    file.delete()
                    uploadStatusFlow.tryEmit(UploadStatus.Uploaded(file))
                }, { error ->
                    uploadStatusFlow.tryEmit(UploadStatus.Failed(file, error))
                })
        }
    }

    private fun priorityLetter(priority: Int): String = when (priority) {
        Log.VERBOSE -> "V"
        Log.DEBUG -> "D"
        Log.INFO -> "I"
        Log.WARN -> "W"
        Log.ERROR -> "E"
        Log.ASSERT -> "A"
        else -> priority.toString()
    }

    /**
     * Hands each log to fileExecutor, which appends it to the current log file.
     */
    private class FileLoggingTree : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            val timeMillis = System.currentTimeMillis()
            fileExecutor.execute { appendLine(timeMillis, priority, tag, message) }
        }
    }
}
