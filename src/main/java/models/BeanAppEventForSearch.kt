/*
 * Records a game search event. member_name is filled from MemberManager.getUserName() at
 * construction, and every other field defaults to null.
 */
package models

import utils.MemberManager

/**
 *类描述：搜索游戏事件
 */
data class BeanAppEventForSearch(
    /***事件编号*/
    var search_trace_id:String? =null,
    /***搜索内容*/
    var search_words: String? =null,
    /***搜索结果数*/
    var search_results_mem: Int? = null,
    /***搜索结果*/
    var search_results: String? = null,
    /***点击了哪些游戏图标以及点击顺序*/
    var search_results_click:SearchResultsClick? = null,
    /***会员名*/
    var member_name:String? = MemberManager.getUserName(),
) : BaseAppEventInfo (){

    /**
     * One clicked result: the game, the button and its rank.
     */
    data class SearchResultsClick(val game_id:Int, val button_id :Int, val rank:Int,)
}
