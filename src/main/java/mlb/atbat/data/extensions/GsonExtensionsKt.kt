/*
 * Lets Gson parse generic types such as List<Foo> without passing a Type.
 */
@file:JvmName("GsonExtensionsKt")

package mlb.atbat.data.extensions

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

inline fun <reified T> Gson.fromJson(json: String): T = fromJson(json, object : TypeToken<T>() {}.type)
