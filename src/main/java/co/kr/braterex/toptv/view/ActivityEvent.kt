/*
 * Closed set of events passed through MainViewModel: a refresh, a URL load, or selecting the view
 * for a PageNumber.
 */
package co.kr.braterex.toptv.view

import co.kr.braterex.toptv.model.page.PageNumber

sealed interface ActivityEvent {
    object Refresh : ActivityEvent
    object LoadUrl : ActivityEvent
    data class SelectView(val pageNumber: PageNumber) : ActivityEvent
}
