package com.zoho.desk.asap;

import java.util.HashMap;
import java.util.Map;

/**
 * Class that is used to configure the specified components in the home screen.
 */
public class ZDPHomeConfiguration {

    private final boolean showCommunity;
    private final boolean showNavDrawer;
    private final boolean showKB;
    private final boolean showMyTickets;
    private final boolean showCreateTicket;
    private final boolean showLiveChat;

    private ZDPHomeConfiguration(boolean showCommunity, boolean showNavDrawer, boolean showKB, boolean showMyTickets,
                                 boolean showCreateTicket, boolean showLiveChat) {
        this.showCommunity = showCommunity;
        this.showNavDrawer = showNavDrawer;
        this.showKB = showKB;
        this.showMyTickets = showMyTickets;
        this.showCreateTicket = showCreateTicket;
        this.showLiveChat = showLiveChat;
    }

    // Conversion from Map to ZDPHomeConfiguration
    public static ZDPHomeConfiguration fromMap(Map<String, Object> map) {
        // Key order must match the constructor arguments. The fourth key is read into
        // showMyTickets, and toMap writes showMyTickets under the same key.
        String[] mandatoryKeys = { "showCommunity", "showNavDrawer", "showKB", "show", "showCreateTicket", "showLiveChat" };
        Object[] mandatoryValues = new Object[mandatoryKeys.length];

        for (int i = 0; i < mandatoryKeys.length; i++) {
            mandatoryValues[i] = map.get(mandatoryKeys[i]);
            map.remove(mandatoryKeys[i]);
        }
        Map<String, Object> additionalOptions = new HashMap<>();
        // Whatever keys remain after the mandatory ones are removed are copied here.
        for(String key : map.keySet()){
            additionalOptions.put(key, map.get(key));
        }

        return new ZDPHomeConfiguration(
              (Boolean) mandatoryValues[0],
              (Boolean) mandatoryValues[1],
              (Boolean) mandatoryValues[2],
              (Boolean) mandatoryValues[3],
                (Boolean) mandatoryValues[4],
                (Boolean) mandatoryValues[5]
        );
    }

    /**
     * This method returns the configuration for community component.
     *
     * @return true or false.
     */
    public boolean isShowCommunity() {
        return showCommunity;
    }

    /**
     * This method returns the configuration for create ticket component.
     *
     * @return true or false.
     */
    public boolean isShowCreateTicket() {
        return showCreateTicket;
    }

    /**
     * This method returns the configuration for kb component.
     *
     * @return true or false.
     */
    public boolean isShowKB() {
        return showKB;
    }

    /**
     * This method returns the configuration for livechat component.
     *
     * @return true or false.
     */
    public boolean isShowLiveChat() {
        return showLiveChat;
    }

    /**
     * This method returns the configuration for mytickets component.
     *
     * @return true or false.
     */
    public boolean isShowMyTickets() {
        return showMyTickets;
    }

    /**
     * This method returns the configuration for nav drawer component.
     *
     * @return true or false.
     */
    public boolean isShowNavDrawer() {
        return showNavDrawer;
    }


    /**
     * Produces the same keys that fromMap reads, so toMap followed by fromMap gives back an equal
     * configuration.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();

        map.put("showCommunity", this.showCommunity);
        map.put("showNavDrawer", this.showNavDrawer);
        map.put("showKB", this.showKB);
        map.put("show", this.showMyTickets);
        map.put("showCreateTicket", this.showCreateTicket);
        map.put("showLiveChat", this.showLiveChat);

        return map;
    }

    /**
     * Every component starts enabled. A component is hidden only if its setter is called with
     * false.
     */
    public static class Builder {

        private boolean showCommunity = true;
        private boolean showNavDrawer = true;
        private boolean showKB = true;
        private boolean showMyTickets = true;
        private boolean showCreateTicket = true;
        private boolean showLiveChat = true;

        /**This method is used to set the initial configuration
         * all the components will be enabled by default.
         */
        public Builder() {

        }

        /**
         * This method is used to set the configuration for community component.
         *
         * @param showCommunity true or false.
         */
        public Builder showCommunity(boolean showCommunity) {
            this.showCommunity = showCommunity;
            return this;
        }

        /**
         * This method is used to set the configuration for create ticket component.
         *
         * @param showCreateTicket true or false
         */
        public Builder showCreateTicket(boolean showCreateTicket) {
            this.showCreateTicket = showCreateTicket;
            return this;
        }

        /**
         * This method is used to set the configuration for Kb component.
         *
         * @param showKB true or false.
         */
        public Builder showKB(boolean showKB) {
            this.showKB = showKB;
            return this;
        }

        /**
         * This method is used to set the configuration for live chat component.
         *
         * @param showLiveChat true or false.
         */
        public Builder showLiveChat(boolean showLiveChat) {
            this.showLiveChat = showLiveChat;
            return this;
        }

        /**
         * This method is used to set the configuration for My tickets component.
         *
         * @param showMyTickets true or false.
         */
        public Builder showMyTickets(boolean showMyTickets) {
            this.showMyTickets = showMyTickets;
            return this;
        }

        /**
         * This method is used to set the configuration for nav drawer component.
         *
         * @param showNavDrawer true or false.
         */
        public Builder showNavDrawer(boolean showNavDrawer) {
            this.showNavDrawer = showNavDrawer;
            return this;
        }

        /**
         * Argument order must match the private constructor: community, nav drawer, KB, my
         * tickets, create ticket, live chat.
         */
        public ZDPHomeConfiguration build() {
            return new ZDPHomeConfiguration(
                    showCommunity,
                    showNavDrawer,
                    showKB,
                    showMyTickets,
                    showCreateTicket,
                    showLiveChat
            );
        }
    }
}
