/*
 * Copies a file through a buffered stream loop that another thread can cancel. copyTo records the
 * destination and clears the cancel flag, then copyStream polls that volatile flag between
 * buffers. cancel sets the flag, cancels any attached coroutine Job and deletes the recorded
 * destination.
 */
package app.util

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

import kotlin.io.FileAlreadyExistsException
import kotlin.io.FileSystemException
import kotlin.io.NoSuchFileException

import kotlinx.coroutines.Job

class FileCopier(val source: File) {
	private var job: Job? = null
	@Volatile
	private var cancelled = false
	private var destination: File? = null


	@Throws(IOException::class)
	fun copyTo(target: File, bufferSize: Int): File {
		destination = target
		cancelled = false
		if (!source.exists()) {
			throw NoSuchFileException(file = source, reason = "The source file doesn't exist.")
		}

		if (target.exists()) {
			throw FileAlreadyExistsException(source, target, "The destination file already exists.")
		}

		// For a directory source only the target directory is created; nothing inside it is copied
		// here.
		if (source.isDirectory) {
			val result = target.mkdirs()
			if (!result) {
				throw FileSystemException(source, target, "Failed to create target directory.")
			}
		} else {
			target.parentFile?.mkdirs()

			FileInputStream(source).use { input ->
				FileOutputStream(target).use { output ->
					copyStream(input, output, bufferSize)
				}
			}
		}

		return target
	}

	// Stops early once cancelled and removes the partially written destination.
	@Throws(IOException::class)
	fun copyStream(input: InputStream, output: OutputStream, bufferSize: Int) {
		val buffer = ByteArray(bufferSize)
		var bytes = input.read(buffer)
		// With bufferSize 8192 and a 20000-byte file, the loop writes 8192, 8192 and 3616 bytes,
		// then read returns -1 and the loop ends.
		while (bytes >= 0 && !cancelled) {
			output.write(buffer, 0, bytes)
			bytes = input.read(buffer)
		}

		if (cancelled) {
			destination?.delete()
		}

		output.close()
		input.close()
	}

	fun isCancelled(): Boolean {
		return cancelled
	}

	fun setJob(job: Job?) {
		this.job = job
	}

	fun cancel() {
		this.job?.cancel()
		this.cancelled = true
		destination?.delete()
	}
}
