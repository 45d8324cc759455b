/*
 * Carries vehicles in two shapes at once: an ordered list and a map keyed by String. The class
 * does not keep the two in step or fill one from the other, and either may be null.
 */
package com.online.sconline.models.profile;

import com.online.sconline.models.BaseResponse;

import java.util.List;
import java.util.Map;

public class CarLists {
    public static class Response extends BaseResponse {

        private List<CarListsItem> carlist;

        /**
         * No key format is enforced; nothing here ties a map key to any field of the item it maps
         * to.
         */
        private Map<String, CarListsItem> carlistdic;

        public List<CarListsItem> getCarlist() {
            return carlist;
        }

        public void setCarlist(List<CarListsItem> carlist) {
            this.carlist = carlist;
        }

        public Map<String, CarListsItem> getCarlistdic() {
            return carlistdic;
        }

        public void setCarlistdic(Map<String, CarListsItem> carlistdic) {
            this.carlistdic = carlistdic;
        }
    }
}
