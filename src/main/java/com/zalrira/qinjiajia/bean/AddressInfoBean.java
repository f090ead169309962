package com.zalrira.qinjiajia.bean;

import java.util.List;

/**
 * Reply of user/getProvinces: the province, city and district tree for the region picker. It is
 * also cached as JSON by UserUtil.
 */
public class AddressInfoBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * A province with its cities.
         */
        public static class ListBean {

            private String province;
            private List<CityBean> city;

            public String getProvince() {
                return province;
            }

            public List<CityBean> getCity() {
                return city;
            }

            /**
             * A city with its districts.
             */
            public static class CityBean {

                private String city;
                private List<AreaBean> area;

                public String getCity() {
                    return city;
                }

                public List<AreaBean> getArea() {
                    return area;
                }

                public static class AreaBean {

                    private String area;

                    public String getArea() {
                        return area;
                    }
                }
            }
        }
    }
}
