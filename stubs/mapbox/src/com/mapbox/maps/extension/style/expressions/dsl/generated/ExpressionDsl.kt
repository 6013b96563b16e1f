// Stand-in for the Mapbox Maps SDK for Android (v10 API), not the real SDK: the expression DSL
// functions the app uses.
package com.mapbox.maps.extension.style.expressions.dsl.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression

/** ["get", key]: the feature's property [key]. */
fun get(key: String): Expression = Expression.get(key)

/** ["==", a, b] from the arguments the block adds. */
fun eq(block: Expression.ExpressionBuilder.() -> Unit): Expression =
    Expression.ExpressionBuilder("==").apply(block).build()
