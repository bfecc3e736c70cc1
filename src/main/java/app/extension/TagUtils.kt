/*
 * Keeps user tags as one JSON array in PrefsHelper and merges them after three built-in tags whose
 * titles come from string resources. addTag reads the whole list, appends a tag with a random UUID
 * and rewrites it. parseTagList turns a missing, empty or malformed value into an empty mutable
 * list, so callers never see null. TagUtils forwards to the top-level functions for callers that
 * need an object.
 */
package app.extension

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.syratix.smart.voice.recorder.R
import app.recorder.RecordConfig
import app.model.Tag
import app.prefs.PrefsHelper
import java.util.UUID

fun addTag(title: String, color: String): Tag {
    val list = parseTagList(PrefsHelper.get().getString("key_tag_list", ""))
    val id = UUID.randomUUID().toString()
    val tag = Tag(id, title, color)
    list.add(tag)
    PrefsHelper.get().putString("key_tag_list", Gson().toJson(list))
    return tag
}

/**
 * Unlike parseTagList, this parse has no fallback, so malformed JSON makes Gson throw.
 */
fun String.parseRecordConfig() : RecordConfig {
    val type = object : TypeToken<RecordConfig>() {}.type
    return Gson().fromJson(this, type)
}

fun parseTagList(json: String?): MutableList<Tag> {
    return try {
        if (json.isNullOrEmpty()) mutableListOf()
        else {
            val type = object : TypeToken<MutableList<Tag>>() {}.type
            Gson().fromJson(json, type)
        }
    } catch (e: Exception) {
        mutableListOf()
    }
}

fun defaultTagColors(): List<String> = mutableListOf(
    "#27AE60", "#00E3FF", "#00A1FF", "#AC01ED", "#FF0099", "#F2994A", "#F2C94C"
)

/**
 * Throws NoSuchElementException when neither a built-in nor a stored tag has the id.
 */
fun Context.findTagById(id: String): Tag = getDefaultTags().first { it.id == id }

fun Context.getDefaultTags(): List<Tag> = mutableListOf(
    Tag("work", getString(R.string.tv_work), "#5E5CE6"),
    Tag("music", getString(R.string.tv_music), "#FF5A5A"),
    Tag("learn", getString(R.string.tv_learn), "#FF9F0A"),
).apply {
    // Built-ins come first, so the ids work, music and learn resolve to them before any stored tag
    // that shares an id.
    addAll(parseTagList(PrefsHelper.get().getString("key_tag_list", "")))
}

object TagUtils {
    fun addTag(title: String, color: String): Tag = app.extension.addTag(title, color)

    fun defaultTagColors(): List<String> = app.extension.defaultTagColors()

    fun getDefaultTags(context: Context): List<Tag> = context.getDefaultTags()
}
