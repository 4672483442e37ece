/*
 * Bundles a path string, an aliased media type and a File object.
 */
package ir.dalrotor.models

import java.io.File

import ir.dalrotor.navigation.MediaType as FileType

data class FailedUpload(
    val filePath: String,
    val fileType: FileType,
    val file: File
)
