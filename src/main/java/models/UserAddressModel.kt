/*
 * Holds one recipient's postal address, name, phone and member id as non-null strings, and
 * implements Serializable so Java serialization can write it out.
 */
package models

import java.io.Serializable

data class UserAddressModel(
        val member_id:String,
        val post_num:String,
        val recv_addr:String,
        val recv_name:String,
        val recv_tel:String,
        val s_city:String,
        val s_country:String,
        val s_province:String
):Serializable{

    /**
     * Lists all eight fields by name.
     */
    override fun toString(): String {
        return "UserAddressModel(member_id=$member_id, post_num=$post_num, recv_addr=$recv_addr, recv_name=$recv_name, recv_tel=$recv_tel, s_city=$s_city, s_country=$s_country, s_province=$s_province)"
    }
}
