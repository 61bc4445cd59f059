/*
 * Adds no members to BaseResponse and only gives this response its own type.
 */
package com.galvizo.launchy.datatypes;

import com.rs.commons.base.data.BaseResponse;

public class JobApplyIconPackResponse extends BaseResponse {
}
