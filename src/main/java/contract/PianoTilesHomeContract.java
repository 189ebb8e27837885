/*
 * Declares a presenter of three parameterless load calls and a view with one list-taking show
 * method for each: rank beans, history entities from the room package, and hot songs.
 */
package contract;

import com.elvivan.module.common.room.entity.MiraRixHistoryBean;
import com.elvivan.module.mirarix.home.bean.PianoHotSongBean;
import com.elvivan.module.mirarix.home.bean.PianoRankBean;

import me.charity.core.base.mvp.MvpPresenter;
import me.charity.core.base.mvp.MvpView;

import java.util.List;

/**
 * 钢琴块首页：排行榜前三、最近玩过与大家正在玩三块列表。
 */
public final class PianoTilesHomeContract {

    /**
     * Presenter 层接口定义
     */
    public interface Presenter extends MvpPresenter<PianoTilesHomeView> {
        /**
         * The load calls take no arguments, so any paging or filtering is decided by the
         * implementation.
         */
        void loadHotSongs();
        void loadHistory();
        void loadRankList();
    }

    /**
     * View 层接口定义
     */
    public interface PianoTilesHomeView extends MvpView {
        /**
         * Each show method takes a whole list rather than single items, so a view replaces its
         * content per call.
         */
        void showRank(List<PianoRankBean> list);
        void showHistory(List<MiraRixHistoryBean> list);
        void showHotSongs(List<PianoHotSongBean> list);
    }
}
