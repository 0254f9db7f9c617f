package com.ylwl.fixpatch;

/**
 * Stand-in for the hot-fix library's marker class: code only names it, nothing calls it.
 */
public class AntilazyLoad {
}
