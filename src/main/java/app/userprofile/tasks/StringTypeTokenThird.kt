package app.userprofile.tasks

import com.google.gson.reflect.TypeToken

/** @suppress */
class StringTypeTokenThird : TypeToken<String>()
