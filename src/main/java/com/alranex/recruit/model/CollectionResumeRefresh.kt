/*
 * Declares an empty, stateless class whose instances carry no data and compare by identity.
 */
package com.alranex.recruit.model

class CollectionResumeRefresh
