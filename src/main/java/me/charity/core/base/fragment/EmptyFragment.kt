package me.charity.core.base.fragment

import androidx.fragment.app.Fragment

/**
 * Blank page: stands in where a route names no fragment, so a pager still has a page to show.
 */
class EmptyFragment : Fragment()
