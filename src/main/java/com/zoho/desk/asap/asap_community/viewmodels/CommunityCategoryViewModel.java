/*
 * Serves community categories and the portal's community preferences to the UI as LiveData.
 * Category loading is handed to the repository field, and PreferenceCallback writes a downloaded
 * CommunityPreference into the owning model's preferences LiveData through the static accessor.
 */
package com.zoho.desk.asap.asap_community.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.CommunityPreference;
import com.zoho.desk.asap.asap_community.repository.CommunityRepository;
import com.zoho.desk.asap.asap_community.entities.CommunityCategoryEntity;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;

import java.util.List;

public class CommunityCategoryViewModel extends ViewModel {
    public MutableLiveData<CommunityPreference> preferences;
    public CommunityRepository repository;
    /**
     * Returns the repository's LiveData directly, and forceFetch passes through unchanged, so any
     * caching or refetch choice is made in the repository.
     */
    public final MutableLiveData<DeskModelWrapper<List<CommunityCategoryEntity>>> loadCategories(boolean forceFetch) {
        return repository.loadCategories(forceFetch);
    }
    public static MutableLiveData<CommunityPreference> getPreferences(CommunityCategoryViewModel model) {
        return model.preferences;
    }
    public static final class PreferenceCallback implements ZDPortalCallback.CommunityPreferenceCallback {
        private final com.zoho.desk.asap.asap_community.viewmodels.CommunityCategoryViewModel model;

        public PreferenceCallback(com.zoho.desk.asap.asap_community.viewmodels.CommunityCategoryViewModel model) {
            this.model = model;
        }

        @Override
        public final void onCommunityPreferenceDownloaded(CommunityPreference response) {
            // setValue is LiveData's main-thread setter, so this callback must arrive on the main
            // thread; observers of preferences then receive the response.
            CommunityCategoryViewModel.getPreferences(this.model).setValue(response);
        }

        @Override
        public final void onException(ZDPortalException ex) {
        }
    }
}
