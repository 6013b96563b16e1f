package com.waze.sdk

/**
 * Build NavigationSDK settings for use when a destination is supplied to [WazeNavigator.navigateTo].
 * Currently allows users to set to avoid or allow the following:
 * - All toll roads
 * - All ferries
 * - Freeways
 * - Dirt roads
 *
 * Any unset values will default to not changing the user's settings within the Waze Navigator app.
 *
 * Use this to generate and supply settings to the [WazeNavigator.navigateTo] call.
 */
class NavigationSettings private constructor(
    /**
     * Indicates the desired setting for avoiding toll roads.
     */
    val avoidTollRoads: SettingValues?,
    /**
     * Indicates the desired setting for avoiding ferries.
     */
    val avoidFerries: SettingValues?,
    /**
     * Indicates the desired setting for avoiding freeways.
     */
    val avoidFreeways: SettingValues?,
    /**
     * Indicates the desired setting for avoiding dirt roads.
     */
    val avoidDirtRoads: DirtRoadSettingValues?
) {

    /**
     * These options carry no string of their own, unlike DirtRoadSettingValues.
     */
    enum class SettingValues {
        AVOID, ALLOW, USE_WAZE_VALUE
    }

    /**
     * Each constant carries a string value. AVOID_LONG_ONES is a third choice that SettingValues
     * does not offer.
     */
    enum class DirtRoadSettingValues(val value: String) {
        AVOID("avoid_all"), ALLOW("allow"), AVOID_LONG_ONES("avoid_long"), USE_WAZE_VALUE("")
    }

    /**
     * Every field stays null until its setter is called. An unset option therefore reaches
     * NavigationSettings as null, which is distinct from an explicit USE_WAZE_VALUE.
     */
    class Builder {
        private var avoidTollRoads: SettingValues? = null
        private var avoidFerries: SettingValues? = null
        private var avoidFreeways: SettingValues? = null
        private var avoidDirtRoads: DirtRoadSettingValues? = null

        /**
         * Setting indicating to avoid or allow toll roads.
         *
         * @param setting indicates whether the navigator should either avoid or allow toll roads.
         * If set to [USE_WAZE_VALUE], the default Waze setting is used.
         * @return Builder instance
         */
        fun setAvoidTollRoads(setting: SettingValues): Builder {
            // Each setter returns this for chaining. Calling a setter again overwrites the earlier
            // choice.
            this.avoidTollRoads = setting
            return this
        }

        /**
         * Setting indicating to avoid or allow ferries.
         *
         * @param setting indicates whether the navigator should either avoid or allow ferries.
         * If set to [USE_WAZE_VALUE], the default Waze setting is used.
         * @return Builder instance
         */
        fun setAvoidFerries(setting: SettingValues): Builder {
            this.avoidFerries = setting
            return this
        }

        /**
         * Setting indicating to avoid or allow freeways.
         *
         * @param setting indicates whether the navigator should either avoid or allow freeways.
         * If set to [USE_WAZE_VALUE], the default Waze setting is used.
         * @return Builder instance
         */
        fun setAvoidFreeways(setting: SettingValues): Builder {
            this.avoidFreeways = setting
            return this
        }

        /**
         * Setting indicating to avoid or allow dirt roads.
         *
         * @param setting indicates whether the navigator should either avoid or allow dirt roads.
         * If set to [USE_WAZE_VALUE], the default Waze setting is used.
         * @return Builder instance
         */
        fun setAvoidDirtRoads(setting: DirtRoadSettingValues): Builder {
            this.avoidDirtRoads = setting
            return this
        }

        /**
         * Building does not reset the builder, so later builds repeat the earlier choices unless
         * they are overwritten.
         */
        fun build() : NavigationSettings = NavigationSettings(
            avoidTollRoads,
            avoidFerries,
            avoidFreeways,
            avoidDirtRoads
        )
    }
}
