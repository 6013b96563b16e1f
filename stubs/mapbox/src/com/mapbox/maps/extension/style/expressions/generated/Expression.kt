// Stand-in for the Mapbox Maps SDK for Android (v10 API), not the real SDK: a style expression
// kept as its operator and arguments (or a literal), written out as the JSON array Mapbox uses.
package com.mapbox.maps.extension.style.expressions.generated

import com.google.gson.Gson

class Expression private constructor(
    val operator: String?,
    val arguments: List<Expression>,
    val literalValue: Any?
) {
    val isLiteral: Boolean
        get() = operator == null

    fun toJson(): String = Gson().toJson(toJsonValue())

    private fun toJsonValue(): Any? =
        if (isLiteral) literalValue else listOf(operator) + arguments.map { it.toJsonValue() }

    override fun equals(other: Any?): Boolean = other is Expression && other.toJson() == toJson()

    override fun hashCode(): Int = toJson().hashCode()

    override fun toString(): String = toJson()

    /** Collects the arguments of one operator. */
    class ExpressionBuilder(private val operator: String) {
        private val arguments = mutableListOf<Expression>()

        fun addArgument(expression: Expression) = apply { arguments.add(expression) }

        fun get(key: String) = addArgument(Expression.get(key))

        fun literal(value: Boolean) = addArgument(Expression.literal(value))

        fun literal(value: String) = addArgument(Expression.literal(value))

        fun literal(value: Double) = addArgument(Expression.literal(value))

        fun literal(value: Long) = addArgument(Expression.literal(value))

        fun build(): Expression = Expression(operator, arguments.toList(), null)
    }

    companion object {
        @JvmStatic
        fun literal(value: Boolean) = Expression(null, emptyList(), value)

        @JvmStatic
        fun literal(value: String) = Expression(null, emptyList(), value)

        @JvmStatic
        fun literal(value: Double) = Expression(null, emptyList(), value)

        @JvmStatic
        fun literal(value: Long) = Expression(null, emptyList(), value)

        @JvmStatic
        fun get(key: String) = Expression("get", listOf(literal(key)), null)

        @JvmStatic
        fun eq(vararg expressions: Expression) = Expression("==", expressions.toList(), null)
    }
}
