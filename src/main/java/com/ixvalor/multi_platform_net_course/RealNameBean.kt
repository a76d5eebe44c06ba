/*
 * Declares an empty class with no fields, constructor parameters or behavior.
 */
package com.ixvalor.multi_platform_net_course

class RealNameBean
