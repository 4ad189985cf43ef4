/*
 * Hosts the app's main screen: a navigation drawer, six bottom tabs and a single WebView that
 * shows whichever section is current. Taps on tabs and drawer rows, notification extras and
 * ACTION_VIEW deep links never change the screen directly; each posts an ActivityEvent to
 * MainViewModel, and the one subscription set up in onCreate handles it. A SelectView event runs
 * selectView, which updates the highlights and title, stores viewModel.currentPage and then posts
 * LoadUrl, which builds the URL from currentPage. Login state is read from ProjectCommon on every
 * resume, and app-wide EventBus tags trigger app exit or a forced logout.
 */
package co.kr.braterex.toptv.view

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import co.kr.braterex.toptv.R
import co.kr.braterex.toptv.databinding.ActivityMainBinding
import co.kr.braterex.toptv.etc.ProjectCommon
import co.kr.braterex.toptv.etc.call.CallCenter
import co.kr.braterex.toptv.etc.event.EventDefine
import co.kr.braterex.toptv.etc.webView.CommonWebViewClient
import co.kr.braterex.toptv.etc.webView.JavaScriptUse
import co.kr.braterex.toptv.model.WebApi
import co.kr.braterex.toptv.model.page.PageNumber
import co.kr.braterex.toptv.presenter.login.LoginController
import co.kr.braterex.toptv.presenter.menu.NavigationMenuListAdapter
import co.kr.braterex.toptv.presenter.permission.PermissionController
import co.kr.braterex.toptv.view.intro.IntroActivity
import co.kr.braterex.toptv.view.join.JoinActivity
import co.kr.braterex.toptv.view.login.LoginActivity
import co.kr.braterex.toptv.view.setting.SettingActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kr.co.braterex.twice.open.TwicePlayerState
import kr.co.braterex.twice.open.TwicePlayerStateResponse
import kr.co.braterex.twice.util.rx.applySchedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import wings.event.TEvent
import java.util.concurrent.TimeUnit

class MainActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate by DataBindingUtil, so it must not be read before setContentView has
     * run there.
     */
    private lateinit var binding: ActivityMainBinding
    private val viewModel: MainViewModel by viewModels()

    /**
     * Time of the last back press that showed the exit toast. Starting at 0 makes the first gap
     * huge, so the first press never exits.
     */
    private var backPressedTime: Long = 0
    /**
     * Holds the ActivityEvent subscription and any pending delayed login launch, so that onDestroy
     * can cancel them together.
     */
    private val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout binding gets the view model so that bound views can follow userNick and
        // isSignInNow.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        binding.viewModel = viewModel

        val toolbar = binding.appBarMain.topToolbarCustom.toolbar
        setSupportActionBar(toolbar)

        // set eventBus
        EventBus.getDefault().register(this)

        // init permission
        PermissionController.init(baseContext)

        val drawerLayout = binding.drawerLayout
        // The toggle ties the toolbar's drawer icon to the drawer, and syncState sets the icon to
        // match the drawer's current open or closed state.
        val drawerToggle = ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        binding.drawerLayout.addDrawerListener(drawerToggle)
        drawerToggle.syncState()

        // set menu listener
        settingNavigationMenu()

        // page web view
        val webView = binding.appBarMain.mainWebView
        // JavaScript must be enabled, or the page could not call the interface added two lines
        // below.
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = CommonWebViewClient(this, binding.appBarMain.mainProgress)
        // The page reaches the JavaScriptUse object under the name taken from the
        // webview_javascript_name string resource.
        webView.addJavascriptInterface(JavaScriptUse(this, webView), getString(R.string.webview_javascript_name))

        // item select
        binding.navView.setNavigationItemSelectedListener {
            // Only closes the drawer; returning true marks the tapped item as selected.
            binding.drawerLayout.closeDrawer(GravityCompat.START)
            true
        }

        // button click to binding (login/join)
        binding.navHeaderMain.navHeaderLogin.setOnClickListener(onLoginButton())
        // The header buttons only open the login or join screens; the login state shown is
        // refreshed in onResume after those screens close.
        binding.navHeaderMain.navHeaderJoin.setOnClickListener(onJoinButton())

        // bottom tab
        binding.appBarMain.bottomTab.tab01.setOnClickListener(onTabSelectButton(binding.appBarMain.bottomTab.tab01))
        // Each listener gets its own tab view, and onTabSelectButton matches that view's id.
        binding.appBarMain.bottomTab.tab02.setOnClickListener(onTabSelectButton(binding.appBarMain.bottomTab.tab02))
        binding.appBarMain.bottomTab.tab03.setOnClickListener(onTabSelectButton(binding.appBarMain.bottomTab.tab03))
        binding.appBarMain.bottomTab.tab04.setOnClickListener(onTabSelectButton(binding.appBarMain.bottomTab.tab04))
        binding.appBarMain.bottomTab.tab05.setOnClickListener(onTabSelectButton(binding.appBarMain.bottomTab.tab05))
        binding.appBarMain.bottomTab.tab06.setOnClickListener(onTabSelectButton(binding.appBarMain.bottomTab.tab06))
        // The drawer's bottom area opens the call-center action instead of selecting a page.
        binding.navBottom.setOnClickListener(onCallCenterButton())

        // refresh
        binding.appBarMain.topToolbarCustom.toolbarRefresh.setOnClickListener(onMainRefreshButton())

        // login
        binding.appBarMain.topToolbarCustom.toolbarLogin.setOnClickListener(onToolbarLoginButton())

        // 이벤트 공통
        val eventDisposable = viewModel.setEvent()
            .compose(applySchedulers())
            .subscribe {
                // This subscription is set up before the notification and deep-link code below
                // posts its first event, and all three event kinds act on the WebView or the
                // selection state.
                when (it) {
                    is ActivityEvent.SelectView -> {
                        selectView(it.pageNumber)
                    }
                    is ActivityEvent.LoadUrl -> binding.appBarMain.mainWebView.loadUrl(WebApi.TOPTV + when (viewModel.currentPage) {
                        PageNumber.VOD -> WebApi.TOPTV_VOD
                        PageNumber.RECOMMEND -> WebApi.TOPTV_RECOMMEND
                        PageNumber.REVIEW -> WebApi.TOPTV_REVIEW
                        PageNumber.ANAL -> WebApi.TOPTV_ANALS
                        PageNumber.NOTICE -> WebApi.TOPTV_NOTICE
                        else -> WebApi.TOPTV_LIVE
                    })
                    is ActivityEvent.Refresh -> binding.appBarMain.mainWebView.reload()
                }
            }
        // Adding it to the shared container lets onDestroy stop event handling.
        eventDisposable.addTo(disposable)

        // noti 처리
        val type = intent?.extras?.getString("type")
        // A notification extra takes priority over a deep link: "B" opens LIVE, "N" opens NOTICE,
        // any other non-blank value selects nothing, and a missing or blank value falls through to
        // customSchemeAction.
        if (!type.isNullOrBlank()) {
            runOnUiThread {
                when {
                    type == "B" -> {
                        viewModel.postEvent(ActivityEvent.SelectView(PageNumber.LIVE))
                    }
                    type == "N" -> {
                        viewModel.postEvent(ActivityEvent.SelectView(PageNumber.NOTICE))
                    }
                }
            }
        } else customSchemeAction()

        // intro
        startActivity(Intent(this, IntroActivity::class.java))

        // default
        binding.appBarMain.bottomTab.tab01.isSelected = true
    }

    /**
     * Same handling as in onCreate for an activity that is already running.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent is needed because customSchemeAction reads the activity's intent property;
        // without it, the new link would be ignored and the old one handled again.
        setIntent(intent)

        val type = intent?.extras?.getString("type")
        if (!type.isNullOrBlank()) {
            runOnUiThread {
                when {
                    type == "B" -> {
                        viewModel.postEvent(ActivityEvent.SelectView(PageNumber.LIVE))
                    }
                    type == "N" -> {
                        viewModel.postEvent(ActivityEvent.SelectView(PageNumber.NOTICE))
                    }
                }
            }
        } else customSchemeAction()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Returns true without adding any items, so nothing is inflated into the options menu
        // here.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_settings -> true
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()

        // A set video flag skips the reload once and is cleared, so the page keeps its state after
        // coming back from the player; any other resume reloads the WebView.
        if (!ProjectCommon.isShowVideo()) viewModel.postEvent(ActivityEvent.Refresh)
        else ProjectCommon.setIsShowVideo(false)

        // Login can change in other activities, so the drawer's nickname and sign-in flag are read
        // again on every resume.
        if (ProjectCommon.getInstance().isLogined()) {
            viewModel.userNick.set(ProjectCommon.getInstance().userData.nickName)
            viewModel.isSignInNow.set(true)
        } else {
            viewModel.userNick.set("")
            viewModel.isSignInNow.set(false)
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only request code 248 is handled, and its resultCode is turned into a
            // TwicePlayerState; every state except REQUIRE_LOGIN shows a long toast, REQUIRE_LOGIN
            // opens the login screen, and unlisted states do nothing.
            248 -> {
                when (TwicePlayerStateResponse.getState(resultCode)) {
                    TwicePlayerState.PLAYER_FINISH -> {
                        Toast.makeText(this, "접속 종료 되었습니다.", Toast.LENGTH_LONG).show()
                    }
                    TwicePlayerState.KICK -> {
                        Toast.makeText(this, "방송에서 강제 퇴장되었습니다.", Toast.LENGTH_LONG).show()
                    }
                    TwicePlayerState.DUPLICATE_DEVICE -> {
                        Toast.makeText(this, "다른 단말에서 접속하였습니다.", Toast.LENGTH_LONG).show()
                    }
                    TwicePlayerState.DISCONNECTED -> {
                        Toast.makeText(this, "채팅방 접속이 끊어졌습니다.", Toast.LENGTH_LONG).show()
                    }
                    TwicePlayerState.CHAT_ROOM_CHANGE -> {
                        Toast.makeText(this, "채팅방이 변경되었습니다. 재입장 부탁드립니다.", Toast.LENGTH_LONG).show()
                    }
                    TwicePlayerState.REQUIRE_LOGIN -> {
                        startActivity(Intent(this, LoginActivity::class.java))
                    }
                    TwicePlayerState.EXPIRED -> {
                        Toast.makeText(this, "세션이 만료되었습니다. 재입장 부탁드립니다.", Toast.LENGTH_LONG).show()
                    }
                    TwicePlayerState.ERROR -> {
                        // With a null data intent, ERROR records nothing and shows no toast. With
                        // data, the ERROR extra is wrapped in an Exception and sent to
                        // Crashlytics.
                        data?.let {
                            val errorMsg = data.getStringExtra("ERROR")
                            FirebaseCrashlytics.getInstance().recordException(Exception(errorMsg))
                            Toast.makeText(this, "채팅방에 오류가 발생했습니다. 재입장 부탁드립니다.", Toast.LENGTH_LONG).show()
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onDestroy() {
        // Unregistering from EventBus stops further onEvent calls, and disposing cancels the
        // subscription and any login launch still waiting out its 500 ms delay.
        EventBus.getDefault().unregister(this)
        disposable.dispose()

        super.onDestroy()
    }

    override fun onBackPressed() {
        // An open drawer takes the first back press and is only closed.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
            return
        }

        val currentTime = System.currentTimeMillis()
        val gapTime = currentTime - backPressedTime

        // Two presses within 2000 ms exit the app. For example, presses at 10000 and 11500 give a
        // gap of 1500, so the exit tag is posted; a second press at 12500 gives 2500, which only
        // resets the time and shows the toast again. The 0 lower bound means a clock that moved
        // backwards counts as a first press.
        if (0 <= gapTime && 2000 >= gapTime) {
            // The exit runs through TEvent to onEvent, not through finish() here.
            TEvent.postEvent(EventDefine.TAG_APP_EXIT)
        } else {
            backPressedTime = currentTime
            Toast.makeText(this, getString(R.string.back_delay), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Turns a drawer row index into a page. Row 6 opens SettingActivity straight away and returns
     * DEFAULT, which selectView ignores, so the current page stays; an unknown index such as 9
     * falls back to LIVE.
     */
    private fun positionToPageNumber(position : Int): PageNumber {
        return when (position) {
            0 -> PageNumber.LIVE
            1 -> PageNumber.VOD
            2 -> PageNumber.RECOMMEND
            3 -> PageNumber.REVIEW
            4 -> PageNumber.ANAL
            5 -> PageNumber.NOTICE
            6 -> {
                startActivity( Intent(this, SettingActivity::class.java) )
                PageNumber.DEFAULT
            }
            else -> PageNumber.LIVE
        }
    }

    private fun settingNavigationMenu() {
        binding.navMenuList.adapter = NavigationMenuListAdapter(this)
        binding.navMenuList.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            viewModel.postEvent(ActivityEvent.SelectView(positionToPageNumber(position)))
        }
    }

    private fun customSchemeAction() {
        val data = intent.data
        val action = intent.action

        // default ( live )
        var position = 0

        if (TextUtils.equals(Intent.ACTION_VIEW, action) && data != null) {
            // A parameter that is missing or not an integer becomes 0, so a link like ?<param>=abc
            // opens LIVE, while =3 gives row 3, REVIEW.
            position = data.getQueryParameter(getString(R.string.scheme_parameter_name))?.toIntOrNull() ?: 0
        }

        viewModel.postEvent(ActivityEvent.SelectView(positionToPageNumber(position)))
    }

    /**
     * Returns the row at an adapter position. A row on screen is taken from the list's children by
     * its offset from firstVisiblePosition; a row off screen gets a new view from the adapter that
     * is not attached to the list.
     */
    private fun getViewByPosition(position: Int = 0): View? {
        val listView = binding.navMenuList

        val firstListItemPosition = listView.firstVisiblePosition
        // For example, with rows 2 to 5 visible, firstVisiblePosition is 2 and childCount is 4, so
        // the last is 2 + 4 - 1 = 5, and position 4 maps to child index 2.
        val lastListItemPosition = firstListItemPosition + listView.childCount - 1
        return if (position < firstListItemPosition || position > lastListItemPosition ) {
            listView.adapter.getView(position, null, listView)
        } else {
            val childIndex = position - firstListItemPosition
            listView.getChildAt(childIndex)
        }
    }

    private fun selectView(pageNumber: PageNumber) {
        // DEFAULT comes only from the settings row and must leave the current page, highlights and
        // title unchanged.
        if(pageNumber==PageNumber.DEFAULT)
            return

        // The old page's row is cleared using currentPage before it is replaced below; swapping
        // this order would clear the new row instead.
        getViewByPosition(viewModel.currentPage.value)?.isSelected = false
        getViewByPosition(pageNumber.value)?.isSelected = true

        binding.appBarMain.bottomTab.tab01.isSelected = false
        binding.appBarMain.bottomTab.tab02.isSelected = false
        binding.appBarMain.bottomTab.tab03.isSelected = false
        binding.appBarMain.bottomTab.tab04.isSelected = false
        binding.appBarMain.bottomTab.tab05.isSelected = false
        binding.appBarMain.bottomTab.tab06.isSelected = false

        // All six tabs are cleared first, then one is set from pageNumber.value 0 to 5; any other
        // value leaves no tab highlighted.
        when (pageNumber.value) {
            0 -> binding.appBarMain.bottomTab.tab01.isSelected = true
            1 -> binding.appBarMain.bottomTab.tab02.isSelected = true
            2 -> binding.appBarMain.bottomTab.tab03.isSelected = true
            3 -> binding.appBarMain.bottomTab.tab04.isSelected = true
            4 -> binding.appBarMain.bottomTab.tab05.isSelected = true
            5 -> binding.appBarMain.bottomTab.tab06.isSelected = true
        }

        // currentPage has to be set before LoadUrl is posted, because the handler builds the URL
        // from it.
        viewModel.currentPage = pageNumber
        viewModel.postEvent(ActivityEvent.LoadUrl)

        binding.appBarMain.topToolbarCustom.toolbarTitle.text =
            resources.getStringArray(R.array.menu_title_navigation)[pageNumber.value]
        binding.drawerLayout.closeDrawer(binding.navView)
    }

    @Subscribe
    fun onEvent(event: TEvent) {
        when (event.tag.toString()) {
            EventDefine.TAG_APP_EXIT -> {
                // 앱 종료
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) finishAffinity() else ActivityCompat.finishAffinity(this)
            }
            EventDefine.TAG_NEED_LOGIN -> {
                // Once logout completes, the drawer shows signed out and the page reloads; the
                // login screen opens 500 ms later on the main thread.
                LoginController.logout(this) {
                    viewModel.isSignInNow.set(false)
                    viewModel.postEvent(ActivityEvent.LoadUrl)
                    Observable.just(0)
                        .delay(500L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            startActivity(Intent(this, LoginActivity::class.java))
                        }
                        .addTo(disposable)
                }
            }
        }
    }

    private fun onLoginButton(): View.OnClickListener {
        return View.OnClickListener {
            startActivity(Intent(this, LoginActivity::class.java))
        }
    }

    private fun onJoinButton(): View.OnClickListener {
        return View.OnClickListener {
            startActivity(Intent(this, JoinActivity::class.java))
        }
    }

    private fun onTabSelectButton(view : View): View.OnClickListener {
        return View.OnClickListener {
            // The branch follows the id of the view passed in at setup, not the view delivered to
            // the click.
            when(view.id) {
                R.id.tab01 -> {
                    viewModel.postEvent(ActivityEvent.SelectView(PageNumber.LIVE))
                }
                R.id.tab02 -> {
                    viewModel.postEvent(ActivityEvent.SelectView(PageNumber.VOD))
                }
                R.id.tab03 -> {
                    viewModel.postEvent(ActivityEvent.SelectView(PageNumber.RECOMMEND))
                }
                R.id.tab04 -> {
                    viewModel.postEvent(ActivityEvent.SelectView(PageNumber.REVIEW))
                }
                R.id.tab05 -> {
                    viewModel.postEvent(ActivityEvent.SelectView(PageNumber.ANAL))
                }
                R.id.tab06 -> {
                    viewModel.postEvent(ActivityEvent.SelectView(PageNumber.NOTICE))
                }
            }
        }
    }

    private fun onCallCenterButton(): View.OnClickListener {
        return View.OnClickListener {
            CallCenter.callServiceCenter(this)
        }
    }

    private fun onMainRefreshButton(): View.OnClickListener {
        return View.OnClickListener {
            viewModel.postEvent(ActivityEvent.Refresh)
        }
    }

    private fun onToolbarLoginButton(): View.OnClickListener {
        return View.OnClickListener {
            if (ProjectCommon.getInstance().isLogined()) {
                // When logged in, the toolbar button logs out and reloads the current page;
                // otherwise it opens the login screen.
                LoginController.logout(this) {
                    // 로그아웃이면
                    viewModel.postEvent(ActivityEvent.LoadUrl)
                    viewModel.isSignInNow.set(false)
                }
            } else {
                startActivity(Intent(this, LoginActivity::class.java))
            }
        }
    }
}
