/*
 * Declares an abstract Fragment subclass that adds no behavior of its own.
 */
package com.dalrira.milb.app.fragment

import androidx.fragment.app.Fragment

abstract class BaseChildFragment : Fragment()
