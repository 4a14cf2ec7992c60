/*
 * Constants that a feedback record's status string must match exactly.
 */
package com.jalletia.one.lanlenex.model

enum class NordeRioStatus { OPEN, RESOLVED }
