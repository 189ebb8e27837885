package me.charity.core.base.mvp;

import androidx.annotation.Keep;

import org.jetbrains.annotations.Nullable;

import java.util.List;

/**
 * 用于分页请求Java类
 *
 * @param <T> 泛型
 */
@Keep
public final class BasePagingBean<T> {

    /**
     * 是否有下一页
     */
    private boolean hasnextpage;

    /**
     * 是否有上一页
     */
    private boolean hasprepage;

    /**
     * 分页对象
     */
    @Nullable
    private List<T> list;

    /**
     * 是否查询无数据
     */
    private boolean nothing;

    /**
     * 结果总数
     */
    private int total;

    public boolean getHasnextpage() {
        return hasnextpage;
    }

    public boolean getHasprepage() {
        return hasprepage;
    }

    /**
     * The list may be null, for example when setList(null) was called.
     */
    @Nullable
    public List<T> getList() {
        return list;
    }

    public boolean getNothing() {
        return nothing;
    }

    public int getTotal() {
        return total;
    }

    /**
     * This is derived from nothing, not from the hasnextpage field, so the two can disagree.
     */
    public boolean hasNextPage() {
        return !nothing;
    }

    public void setHasnextpage(boolean hasnextpage) {
        this.hasnextpage = hasnextpage;
    }

    public void setHasprepage(boolean hasprepage) {
        this.hasprepage = hasprepage;
    }

    public void setList(@Nullable List<T> list) {
        this.list = list;
    }

    public void setNothing(boolean nothing) {
        this.nothing = nothing;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
