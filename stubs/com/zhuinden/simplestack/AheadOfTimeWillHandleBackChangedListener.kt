// Stand-in for simple-stack's AheadOfTimeWillHandleBackChangedListener (com.zhuinden.simplestack, not served on
// Maven Central): a listener the Backstack keeps while it is added.
package com.zhuinden.simplestack

interface AheadOfTimeWillHandleBackChangedListener
