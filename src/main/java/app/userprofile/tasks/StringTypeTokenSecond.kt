package app.userprofile.tasks

import com.google.gson.reflect.TypeToken

/** @suppress */
class StringTypeTokenSecond : TypeToken<String>()
