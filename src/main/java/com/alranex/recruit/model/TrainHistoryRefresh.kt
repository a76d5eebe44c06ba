/*
 * Carries no state; its empty constructor only creates an instance.
 */
package com.alranex.recruit.model

class TrainHistoryRefresh {
    constructor(){
    }
}
