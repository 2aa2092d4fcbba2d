// Stand-in for Cobblemon 1.6: the order in which providers are asked.
package com.cobblemon.mod.common.api;

public enum Priority { HIGHEST, NORMAL, LOWEST }
