/*
 * Builds an immutable VideoData through a staged builder that forces a choice between live and VOD
 * setup. setLivePlayer or setVodPlayer sets the title and returns a required-step wrapper. That
 * wrapper's single method sets the player mode and that mode's key field, then returns an
 * optional-step wrapper. Only the optional wrappers expose build, through OptionalBuilder. Every
 * wrapper shares and mutates the same Builder instance.
 */
package kr.co.braterex.twice.open

/**
 * Private, so instances come only from OptionalBuilder.build; each val reads the Builder once at
 * construction, so later Builder changes don't alter a built VideoData.
 */
class VideoData private constructor(builder: Builder) {
    val title = builder.title
    val userNick = builder.userNick
    val masterNick = builder.masterNick
    val liveRoom = builder.liveRoom
    val vodUrl = builder.vodUrl
    val vodId = builder.vodId
    val vodRoom = builder.vodRoom
    val playerMode = builder.playerMode
    val isChatMode = builder.isChatMode

    class Builder {
        /**
         * Defaults to VOD; LIVE is set only by setMasterNick, and setVodUrl sets VOD explicitly.
         */
        internal var playerMode: PlayerMode = PlayerMode.VOD
        internal var title = ""
        internal var userNick = ""
        internal var masterNick = ""
        internal var liveRoom = ""
        internal var vodUrl = ""
        internal var vodId = ""
        internal var vodRoom = ""
        internal var isChatMode = false

        /**
         * Stores title and userNick only; playerMode keeps its default until setMasterNick runs.
         */
        fun setLivePlayer(
                title: String,
                userNick: String
        ): LiveRequiredBuilder {
            this.title = title
            this.userNick = userNick

            return LiveRequiredBuilder(this)
        }

        fun setVodPlayer(
                title: String
        ): VodRequiredBuilder {
            this.title = title

            return VodRequiredBuilder(this)
        }

        class LiveRequiredBuilder(private val builder: Builder) {
            fun setMasterNick(masterNick: String): LiveOptionalBuilder{
                builder.playerMode = PlayerMode.LIVE
                builder.masterNick = masterNick

                return LiveOptionalBuilder(builder)
            }
        }

        class LiveOptionalBuilder(private val builder: Builder) : OptionalBuilder(builder) {
            fun setIsBanChat(isBanChat: Boolean): LiveOptionalBuilder {
                return this
            }
        }

        class VodRequiredBuilder(private val builder: Builder) {
            fun setVodUrl(url: String): VodOptionalBuilder{
                builder.playerMode = PlayerMode.VOD
                builder.vodUrl = url

                return VodOptionalBuilder(builder)
            }
        }

        class VodOptionalBuilder(private val builder: Builder) : OptionalBuilder(builder) {
            private fun setVodChatMode(isChatMode: Boolean): VodOptionalBuilder {
                builder.isChatMode = isChatMode
                return this
            }
        }

        abstract class OptionalBuilder(private val builder: Builder) {
            fun setPlayerHomeMode(): OptionalBuilder{
                return this
            }

            /**
             * Can be called more than once, and each call makes a new VideoData from the Builder's
             * current fields.
             */
            fun build(): VideoData {
                return VideoData(builder)
            }
        }
    }
}
