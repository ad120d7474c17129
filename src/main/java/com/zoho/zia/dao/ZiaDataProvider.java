/*
 * Fetches onboarding sample sentences and user search results over the network through ZiaExecutor
 * tasks and delivers them to caller-supplied result handlers. Sentence responses are parsed from
 * nested Hashtables into sentence objects and stored as the cached list. If InternalAccess
 * supplies an onboarding sentence handler, the list passes through it before reaching the caller.
 * getOnBoardingSentenceFromCache sends that cached list down the same handler path without a
 * request, and clearCache resets it to empty. User search maps each returned table to a user
 * object, or reports null when the "users" key is absent or the request errors or fails.
 */
package com.zoho.zia.dao;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.zoho.zia.InternalAccess;
import com.zoho.zia.Zia;
import com.zoho.zia.model.ZiaAction;
import com.zoho.zia.model.ZiaOnBoardingSentence;
import com.zoho.zia.model.ZiaUser;
import com.zoho.zia.networking.GetInvocationsTask;
import com.zoho.zia.networking.UserSearchTask;
import com.zoho.zia.networking.ZiaExecutor;
import com.zoho.zia.networking.ZiaResponse;
import com.zoho.zia.networking.ZiaTask;
import com.zoho.zia.networking.utils.HttpDataWrapper;
import com.zoho.zia.utils.ZiaLog;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * One shared instance; its only mutable state is cachedSentence, which completed sentence fetches
 * overwrite and clearCache replaces.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class ZiaDataProvider
{
    //Singleton
    private static final ZiaDataProvider INSTANCE = new ZiaDataProvider();
    private static final String TAG = "ZiaDataProvider";
    private static final boolean DEBUG = false;
    /**
     * Starts empty, so reading the cache before any fetch completes yields an empty list rather
     * than null.
     */
    private ArrayList<ZiaOnBoardingSentence> cachedSentence = new ArrayList<>();

    public static ZiaDataProvider getInstance()
    {
        return INSTANCE;
    }

    private ZiaDataProvider()
    {
    }


    /**
     * Builds one sentence object per raw table, in input order, reading "id", "sentence" and
     * "actual_sentence" as strings; empty input gives an empty list.
     */
    private ArrayList<ZiaOnBoardingSentence> parseOnBoardingSentenceData(ArrayList<Hashtable<String, Object>> initSentenceList)
    {
        ArrayList<ZiaOnBoardingSentence> sentenceList = new ArrayList<>();

        for (Hashtable<String, Object> htSentences : initSentenceList)
        {
            ZiaOnBoardingSentence onboardingSentence = new ZiaOnBoardingSentence();
            onboardingSentence.setId((String) htSentences.get("id"));
            onboardingSentence.setSentence((String) htSentences.get("sentence"));
            onboardingSentence.setActualSentence((String) htSentences.get("actual_sentence"));

            Hashtable htActionData = (Hashtable) htSentences.get("action");
            // An action object is always attached, even when the entry has no "action" table, so a
            // sentence built here never has a null action.
            ZiaAction action = new ZiaAction();


            if (htActionData != null)
            {
                // Only the namespace is copied from the action table; any other keys in it are
                // ignored.
                action.setNameSpace((String) htActionData.get("namespace"));
            }
            onboardingSentence.setAction(action);
            sentenceList.add(onboardingSentence);
        }
        return sentenceList;
    }

    /**
     * Assigns a fresh list instead of clearing the old one, so a list already handed to a caller
     * keeps its contents.
     */
    public final void clearCache(){
        cachedSentence = new ArrayList<>();
    }

    /**
     * Answers without a network call; when a sentence handler is registered, the caller gets
     * whatever that handler passes back, which need not match the cache.
     */
    public final void getOnBoardingSentenceFromCache(final Zia.ResultHandler<ArrayList<ZiaOnBoardingSentence>> sentencesResultHandler)
    {
        Zia.OnBoardingSentenceHandler onBoardingSentenceHandler = InternalAccess.getOnBoardingSentenceHandler();
        if (onBoardingSentenceHandler != null)
        {
            onBoardingSentenceHandler.handleSentences(cachedSentence, new Zia.ResultHandler<ArrayList<ZiaOnBoardingSentence>>()
            {

                @Override
                public void onResult(ArrayList<ZiaOnBoardingSentence> result)
                {
                    ZiaLog.i(TAG, "Got results from onboarding sentence handler.");
                    sentencesResultHandler.onResult(result);
                }
            });
        }

        else
        {
            sentencesResultHandler.onResult(cachedSentence);
        }
    }

    /**
     * The skill name from InternalAccess selects which invocations are fetched; each of the
     * completed, error and failed callbacks calls the result handler exactly once.
     */
    public final void getOnBoardingSentences(final Zia.ResultHandler<ArrayList<ZiaOnBoardingSentence>> sentencesResultHandler)
    {
        String skillName = InternalAccess.getSkillName();
        ZiaExecutor.execute(new GetInvocationsTask(skillName), new ZiaTask.Listener()
        {
            @Override
            public void completed(ZiaResponse zResponse)
            {
                super.completed(zResponse);
                // The response body arrives as a string and is parsed into a Hashtable before the
                // sentence list is read from it.
                Hashtable data = (Hashtable) HttpDataWrapper.getObject((String) zResponse.getData());
                // A response without "sample_sentences" yields null here, which is treated as an
                // empty list.
                ArrayList<Hashtable<String, Object>> initSentenceList = (ArrayList<Hashtable<String, Object>>) data.get("sample_sentences");     
                ArrayList<ZiaOnBoardingSentence> sentenceList = parseOnBoardingSentenceData(initSentenceList != null ? initSentenceList : new ArrayList<Hashtable<String, Object>>());
                Zia.OnBoardingSentenceHandler onBoardingSentenceHandler = InternalAccess.getOnBoardingSentenceHandler();
                // The cache is set before the handler runs, so it keeps the parsed list, not the
                // handler's result.
                cachedSentence = sentenceList;

                if (onBoardingSentenceHandler != null)
                {
                    ZiaLog.i(TAG, "Invoking onboarding sentence handler");
                    // The caller only hears back once the registered handler invokes this
                    // callback.
                    onBoardingSentenceHandler.handleSentences(sentenceList, new Zia.ResultHandler<ArrayList<ZiaOnBoardingSentence>>()
                    {

                        @Override
                        public void onResult(ArrayList<ZiaOnBoardingSentence> result)
                        {
                            ZiaLog.i(TAG, "Got results from onboarding sentence handler.");
                            sentencesResultHandler.onResult(result);
                        }
                    });
                }

                else
                {
                    ZiaLog.i(TAG, "Onboarding sentence handler is null.");
                    sentencesResultHandler.onResult(sentenceList);
                }
            }

            @Override
            public void error(ZiaResponse zResponse)
            {
                super.error(zResponse);
                ZiaLog.e(TAG, "Error occurred while fetching invocation sentence " + zResponse.getCode().toString());
                // Error and failure report an empty list instead of null and leave the cache as it
                // was.
                sentencesResultHandler.onResult(new ArrayList<ZiaOnBoardingSentence>());
            }

            @Override
            public void failed(ZiaResponse zResponse)
            {
                super.failed(zResponse);
                ZiaLog.e(TAG, "Invocation tasks failed with response " + zResponse.getCode().toString());
                sentencesResultHandler.onResult(new ArrayList<ZiaOnBoardingSentence>());
            }
        });
    }

    /**
     * Results are not cached; the caller gets null for a missing "users" key, an error or a
     * failure, and an empty list only when "users" is present but empty.
     */
    public final void getUsersForQuery(@NonNull final String query, final Zia.ResultHandler<ArrayList<ZiaUser>> resultHandler)
    {
        ZiaExecutor.execute(new UserSearchTask(query), new ZiaTask.Listener()
        {
            @Override
            public void completed(ZiaResponse zResponse)
            {
                super.completed(zResponse);
                Hashtable data = zResponse.getDataAsHashTable();

                if (data.containsKey("users"))
                {
                    ArrayList<Hashtable> users = (ArrayList<Hashtable>) data.get("users");
                    ArrayList<ZiaUser> ziaUsers = new ArrayList<>();

                    for (Hashtable user : users)
                    {
                        // Each user table is turned into a user object by ZiaUser.getInstance,
                        // keeping the server's order.
                        ziaUsers.add(ZiaUser.getInstance(user));
                    }

                    ZiaLog.i(TAG, "User search task executed successfully for query " + query);
                    resultHandler.onResult(ziaUsers);
                }

                else
                {
                    ZiaLog.d(TAG, "Returning null as reponse for user search task for the query " + query);
                    // Null here marks a response with no "users" key, separate from an empty match
                    // list.
                    resultHandler.onResult(null);
                }
            }

            @Override
            public void error(ZiaResponse zResponse)
            {
                super.error(zResponse);
                ZiaLog.e(TAG, "Error occurred while fetching user search task " + zResponse.getCode().toString());
                resultHandler.onResult(null);
            }

            @Override
            public void failed(ZiaResponse zResponse)
            {
                super.failed(zResponse);
                ZiaLog.e(TAG, "User search task failed with response " + zResponse.getCode().toString());
                resultHandler.onResult(null);
            }
        });
    }
}
