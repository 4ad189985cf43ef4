/*
 * Signs a user into a dedicated Firebase app according to their token, then reads a VOD chat
 * room's messages once, reporting every outcome on the Rx event bus. Control runs from login to
 * authSignInResult on completion, then, for UNITED and GACHINET, to a single read of the room's
 * schedule timestamp, then to a single read of the messages ordered by timestamp. Each step posts
 * an event: session expiry, a login failure, the timestamp or -1, and the full converted chat
 * list. The two DatabaseReference fields keep the pending reads so logout can detach their
 * listeners.
 */
package kr.co.braterex.twice.ui.player

import android.content.Context
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseException
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.database.ktx.database
import com.google.firebase.database.ktx.getValue
import com.google.firebase.ktx.Firebase
import com.google.firebase.ktx.app
import com.google.firebase.ktx.initialize
import io.reactivex.disposables.CompositeDisposable
import kr.co.braterex.twice.open.token.Token
import kr.co.braterex.twice.ui.player.chat.ChatAdapterData
import kr.co.braterex.twice.ui.player.chat.FirebaseChatData
import kr.co.braterex.twice.util.rx.event.RxEventBus
import kr.co.braterex.twice.util.rx.event.VodServiceEvent
import kr.co.braterex.twice.vendor.Vendor

class VodChatManager(
    context: Context,
    private val rxEventBus: RxEventBus,
    private val chatRoomKey: String
) {

    /**
     * Messages live under the room key; schedulePath is blank for services without a schedule
     * node, and authSignInResult uses that blankness to skip the timestamp read.
     */
    private val messagePath = "messages/${chatRoomKey}"
    private val schedulePath: String = when (Vendor.currentService()) {
        Vendor.Service.UNITED, Vendor.Service.GACHINET -> "schedules/${chatRoomKey}/timestamp"
        else -> ""
    }


    private val twiceAuth: FirebaseAuth
    private val twiceChat: FirebaseDatabase

    private var chatObserver: DatabaseReference? = null
    private var schedulePathObserver: DatabaseReference? = null

    init {

        // Firebase.app throws IllegalStateException when no app of this name exists yet, so the
        // first instance creates it with the vendor's options and later instances share it,
        // sign-in state included.
        val firebaseApp = try {
            Firebase.app(TWICE_PLAYER)
        } catch (e: IllegalStateException) {

            Firebase.initialize(
                context,
                Vendor.getFirebaseOptions(context),
                TWICE_PLAYER
            )

        }

        twiceAuth = FirebaseAuth.getInstance(firebaseApp)
        twiceChat = Firebase.database(firebaseApp)
    }

    /**
     * Any current user is signed out first, so each call starts a fresh session. INVALIDATED and
     * REFRESH tokens both post SessionExpired and sign nobody in; any other classification does
     * nothing beyond the sign-out.
     */
    fun login(token: Token, disposable: CompositeDisposable) {
        if (twiceAuth.currentUser != null) {
            twiceAuth.signOut()
        }

        when (token.classifyForLogin()) {
            Token.ClassifyToLogin.INVALIDATED -> {
                rxEventBus.post(VodServiceEvent.SessionExpired)
            }
            Token.ClassifyToLogin.REFRESH -> {
                rxEventBus.post(VodServiceEvent.SessionExpired)
            }

            Token.ClassifyToLogin.LOGIN -> {
                // Custom-token sign-in uses the token's chatting token; the true flag marks
                // failures of this path as JWT failures rather than anonymous ones.
                twiceAuth.signInWithCustomToken(token.getChattingToken())
                    .addOnCompleteListener(
                        authSignInResult(true)
                    )
            }

            Token.ClassifyToLogin.ANONYMOUS -> {
                twiceAuth.signInAnonymously().addOnCompleteListener(
                    authSignInResult(false)
                )
            }
            else -> {

            }
        }
    }

    /**
     * Does nothing when no user is signed in, and in that case any observers stay attached.
     */
    fun logout() {
        if (twiceAuth.currentUser != null) {
            removeFirebaseObserver()
            twiceAuth.signOut()
        }
    }

    /**
     * Detaches each listener from the reference it was added to and clears the field, so pending
     * single reads no longer deliver after logout. Calling it twice does nothing more, since null
     * fields are skipped.
     */
    private fun removeFirebaseObserver() {
        schedulePathObserver?.let {
            it.removeEventListener(scheduleListener)
            schedulePathObserver = null
        }

        chatObserver?.let {
            it.removeEventListener(chatListener)
            chatObserver = null
        }
    }

    /**
     * A sign-in counts as successful only with a non-blank uid. Failures are reported as JWT or
     * anonymous according to the sign-in asked for (isTokenLogin).
     */
    private fun authSignInResult(isTokenLogin: Boolean) = OnCompleteListener<AuthResult> { task ->
        if (task.isSuccessful) {
            val uid = task.result?.user?.uid
            if (uid.isNullOrBlank()) {
                // The empty-uid case is classified by the current user's state through
                // isLoginUser, not by isTokenLogin.
                if (isLoginUser()) {
                    rxEventBus.post(
                        VodServiceEvent.ChatLoginJwtUidFail(
                            IllegalArgumentException(FAIL_AUTH_UID_EMPTY)
                        )
                    )
                } else {
                    rxEventBus.post(
                        VodServiceEvent.ChatLoginAnonymousUidFail(
                            IllegalArgumentException(FAIL_AUTH_UID_EMPTY)
                        )
                    )
                }
            } else if (schedulePath.isBlank()) {
                // A service with no schedule path has no timestamp: posted as missing, then the
                // messages are read at once.
                rxEventBus.post(VodServiceEvent.ChatTimestamp(-1L))
                requestChatList()
            } else {
                // Stored so removeFirebaseObserver can detach the listener if logout comes before
                // the read returns.
                schedulePathObserver = twiceChat.reference.child(schedulePath)
                schedulePathObserver?.addListenerForSingleValueEvent(scheduleListener)
            }
        } else {
            if (isTokenLogin) {
                rxEventBus.post(VodServiceEvent.ChatLoginJwtFail(task.exception))
            } else {
                rxEventBus.post(VodServiceEvent.ChatLoginAnonymousFail(task.exception))
            }
        }
    }

    private val scheduleListener = object : ValueEventListener {
        override fun onCancelled(error: DatabaseError) {
            report(error, "scheduleListener")
        }

        override fun onDataChange(dataSnapshot: DataSnapshot) {
            try {
                // A missing node gives null and is posted as -1. A value that cannot convert to
                // Long throws, which skips both the post and the message read.
                val timestamp = dataSnapshot.getValue<Long>() ?: -1L
                rxEventBus.post(VodServiceEvent.ChatTimestamp(timestamp))

                requestChatList()
            } catch (e: DatabaseException) {
                report(e, "scheduleListener")
            }
        }
    }

    private val chatListener =
        object : ValueEventListener {
            override fun onCancelled(error: DatabaseError) {
                report(error, "chatListener")
            }

            // Builds the list in snapshot order, which follows the timestamp ordering set in
            // requestChatList. A child that fails to convert, or converts to null, is skipped
            // while the rest still load; an empty room posts an empty list.
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                val chatList = mutableListOf<ChatAdapterData>()
                for (data in dataSnapshot.children) {
                    try {
                        // UNITED and GACHINET share the United data shape with an empty talkType,
                        // WOWNET has its own, and every other service reads as Kiwoom. A null key
                        // becomes an empty string.
                        val chatData = when (Vendor.currentService()) {
                            Vendor.Service.WOWNET -> {
                                data.getValue<FirebaseChatData.Wownet>()
                                    ?.convertChatAdapterData(data.key ?: "")
                            }
                            Vendor.Service.UNITED -> {
                                data.getValue<FirebaseChatData.United>()
                                    ?.convertChatAdapterData(
                                        key = data.key ?: "",
                                        talkType = ""
                                    )
                            }
                            Vendor.Service.GACHINET -> {
                                data.getValue<FirebaseChatData.United>()
                                    ?.convertChatAdapterData(
                                        key = data.key ?: "",
                                        talkType = ""
                                    )
                            }
                            else -> {
                                data.getValue<FirebaseChatData.Kiwoom>()
                                    ?.convertChatAdapterData(data.key ?: "")
                            }
                        }
                        chatData?.let { chatList.add(it) }
                    } catch (e: DatabaseException) {
                        report(e, "chatListener")
                    }
                }
                rxEventBus.post(VodServiceEvent.ChatAllData(chatList))
            }
        }

    /**
     * Overwrites chatObserver, so removeFirebaseObserver can detach only the latest message
     * reference.
     */
    private fun requestChatList() {
        chatObserver = twiceChat.reference.child(messagePath)
        chatObserver?.orderByChild("timestamp")
            ?.addListenerForSingleValueEvent(chatListener)
    }

    /**
     * With no current user this returns true.
     */
    private fun isLoginUser(): Boolean = twiceAuth.currentUser?.isAnonymous?.not() ?: true

    private fun report(error: DatabaseError, name: String) {
        //no op
    }

    private fun report(e: Exception, msg: String) {
        //no op
    }


    companion object {
        /**
         * Name under which init creates and looks up the Firebase app that all instances share.
         */
        const val TWICE_PLAYER = "TwicePlayer"
        private const val FAIL_AUTH_UID_EMPTY = "Firebase uid is null"
    }
}
