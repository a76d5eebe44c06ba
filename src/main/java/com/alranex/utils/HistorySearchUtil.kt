package com.alranex.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * The recruitment search history: the latest searches first, each once, at most MAX_COUNT.
 */
class HistorySearchUtil private constructor(context: Context) {
    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Puts the text at the front (moving it there if it was saved before); blank text is not
     * saved.
     */
    fun putNewSearch(text: String) {
        if (text.isBlank()) return
        val list = queryHistorySearchList().toMutableList()
        list.remove(text)
        list.add(0, text)
        while (list.size > MAX_COUNT) list.removeAt(list.size - 1)
        preferences.edit().putString(KEY_HISTORY, list.joinToString(SEPARATOR)).apply()
    }

    fun queryHistorySearchList(): List<String> {
        val saved = preferences.getString(KEY_HISTORY, "") ?: ""
        return if (saved.isEmpty()) emptyList() else saved.split(SEPARATOR)
    }

    fun deleteAllHistorySearch() {
        preferences.edit().remove(KEY_HISTORY).apply()
    }

    companion object {
        private const val PREFS_NAME = "recruit_search_history"
        private const val KEY_HISTORY = "history"
        private const val SEPARATOR = "\u001F"
        private const val MAX_COUNT = 10

        @Volatile
        private var instance: HistorySearchUtil? = null

        @JvmStatic
        fun getInstance(context: Context): HistorySearchUtil {
            return instance ?: synchronized(this) {
                instance ?: HistorySearchUtil(context).also { instance = it }
            }
        }
    }
}
