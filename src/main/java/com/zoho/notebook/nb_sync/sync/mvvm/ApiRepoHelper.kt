/*
 * Holds four remote repository instances in one object so they can be passed around together; each
 * is a public var and can be replaced later.
 */
package com.zoho.notebook.nb_sync.sync.mvvm

import com.zoho.notebook.nb_sync.sync.mvvm.repo.ZNoteBoardsRemoteRepo
import com.zoho.notebook.nb_sync.sync.mvvm.repo.ZPageRemoteRepo
import com.zoho.notebook.nb_sync.sync.mvvm.repo.ZRTCPRemoteRepo
import com.zoho.notebook.nb_sync.sync.mvvm.repo.ZWhiteBoardRemoteRepo

class ApiRepoHelper(var zSpaceRemoteRepo: ZPageRemoteRepo, var zWhiteBoardRemoteRepo: ZWhiteBoardRemoteRepo,
                    var zRtcpRemoteRepo: ZRTCPRemoteRepo, var zBoardsRemoteRepo: ZNoteBoardsRemoteRepo)
