package eu.velromex.library.system.cloudstorage

/**
 * Cloud storage the library uploads files to. FileType names the kind of file, which decides
 * where it is stored.
 */
interface CloudStorageService {

    enum class FileType {
        DriverLog
    }
}
