package app.userprofile.tasks

import com.google.gson.reflect.TypeToken

/** @suppress */
class StringTypeTokenFirst : TypeToken<String>()
