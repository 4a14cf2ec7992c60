/*
 * Gson type token that keeps Map<Long, List<Article>> past generic erasure.
 */
package app.model.types

import com.google.gson.reflect.TypeToken
import com.jalletia.one.community.model.Article

internal class ArticleListByIdType : TypeToken<Map<Long, List<Article>>>()
